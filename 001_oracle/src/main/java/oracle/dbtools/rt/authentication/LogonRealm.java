/*
 * Defines the sign-on areas a user can be sent to. Each has a short id used in URLs, a default
 * start path, a banner message and the roles needed to enter. logon checks submitted form
 * credentials with the LOGON authenticators and, on success, redirects back to the saved start
 * path, carrying the principals' session attributes. notAuthorized and logoff build redirects to
 * the sign-on and signed-out pages and record pre-logon state for the return trip. Every realm
 * page has the form name?r={id}, and realm(...) maps an id or such a path back to its constant,
 * falling back to NONE. NONE answers with bad request or a plain not-authorized instead of
 * redirecting.
 */
package oracle.dbtools.rt.authentication;

import java.io.Serializable;
import java.security.Principal;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import oracle.dbtools.auth.AuthenticationResult;
import oracle.dbtools.auth.AuthenticationStatus;
import oracle.dbtools.common.HTMLTranslatable;
import oracle.dbtools.common.TranslatableMessage;
import oracle.dbtools.common.service.ServiceLocator;
import oracle.dbtools.common.util.AnonymousPrincipal;
import oracle.dbtools.common.util.AssociativeArray;
import oracle.dbtools.common.util.AssociativeArrays;
import oracle.dbtools.common.util.CompoundPrincipal;
import oracle.dbtools.common.util.Iterables;
import oracle.dbtools.common.util.NullOrEmpty;
import oracle.dbtools.common.util.URIs;
import oracle.dbtools.plugin.api.i18n.Translatable;
import oracle.dbtools.rt.ResourceTemplateMessages;
import oracle.dbtools.rt.authorization.RoleMappers;
import oracle.dbtools.rt.session.ServletSessionPrincipal;
import oracle.dbtools.rt.session.SessionState;
import oracle.dbtools.rt.uri.URITemplate;
import oracle.dbtools.rt.uri.URITemplates;
import oracle.dbtools.rt.web.HttpMethod;
import oracle.dbtools.rt.web.RedirectException;
import oracle.dbtools.rt.web.RequestEntity;
import oracle.dbtools.rt.web.RequestPaths;
import oracle.dbtools.rt.web.Requests;
import oracle.dbtools.rt.web.SecurityConstraint;
import oracle.dbtools.rt.web.WebException;

public enum LogonRealm implements Serializable {
	/**
	 * OAUTH_APPROVALS has a null start path, so a logoff with no session redirects it to the
	 * request base. OAUTH_CLIENTS is the only constant with a required role.
	 */
	NONE("no", "", null), OAUTH_APPROVALS("oa", null, Messages.APPROVE_ACCESS_HTML), OAUTH_CLIENTS("oc",
			"ui/oauth2/clients/", Messages.MANAGE_CLIENTS_HTML, "OAuth Client Developer");
	/**
	 * The banners live in a nested class because enum constants are built before the enum's own
	 * static fields. Holding the banners here makes them ready when the constants' arguments are
	 * evaluated.
	 */
	private static class Messages {

		// @formatter:off
		private static final TranslatableMessage APPROVE_ACCESS = new TranslatableMessage(
				ResourceTemplateMessages.class, "LogonRealm.2", "An application would like to access some of your data, sign in to review and approve access");
		private static final HTMLTranslatable APPROVE_ACCESS_HTML = HTMLTranslatable
				.builder().prefix(
						"<div class='ui-state-highlight ui-corner-all'><p><span style='float: left; margin-right: .7em;' class='ui-icon ui-icon-info'></span>")
				.text(APPROVE_ACCESS).suffix("</p></div>").build();

		private static final TranslatableMessage MANAGE_CLIENTS = new TranslatableMessage(ResourceTemplateMessages.class, "LogonRealm.3",
				"Sign in to manage your registered applications");
		private static final HTMLTranslatable MANAGE_CLIENTS_HTML = HTMLTranslatable.builder().prefix(
				"<div class='ui-state-highlight ui-corner-all'><p><span style='float: left; margin-right: .7em;' class='ui-icon ui-icon-info'></span>")
				.text(MANAGE_CLIENTS).suffix("</p></div>").build();
		// @formatter:on

	}

	private final String defaultStartPath;

	private final String id;

	private final Translatable message;
	/**
	 * Empty for NONE and OAUTH_APPROVALS, which makes authorize accept any principal.
	 */
	private final Iterable<String> requiredRoles;
	/**
	 * The configuration that guards this realm's own pages: secure and authenticated, with SESSION
	 * authenticators checking the request.
	 */
	private final SecurityConfig securityConfig;

	/**
	 * Filled after every constant exists. Ids must be unique, or a later constant replaces an
	 * earlier one in the lookup.
	 */
	private static final Map<String, LogonRealm> BY_ID = new HashMap<String, LogonRealm>(values().length);

	static {
		for (LogonRealm realm : LogonRealm.values()) {
			BY_ID.put(realm.id, realm);
		}
	}

	LogonRealm(String id, String defaultStartPath, Translatable message, String... requiredRoles) {
		this.id = id;
		this.defaultStartPath = defaultStartPath;
		this.message = message;
		this.requiredRoles = Iterables.iterable(requiredRoles);
		this.securityConfig = new SecurityConfig(SecurityConstraint.SECURE_AND_AUTHENTICATED,
				AuthenticationRealm.SESSION, this);
	}

	/**
	 * Holding any one of the required roles is enough; the principal does not need all of them.
	 */
	public AuthenticationStatus authorize(CompoundPrincipal principal) {
		if (NullOrEmpty.nullOrEmpty(requiredRoles)) {
			return AuthenticationStatus.VALID;
		}
		RoleMappers roleMapper = ServiceLocator.acquire(RoleMappers.class);
		for (String requiredRole : requiredRoles) {
			if (roleMapper.isPrincipalInRole(principal, requiredRole)) {
				return AuthenticationStatus.VALID;
			}
		}
		return AuthenticationStatus.NOT_AUTHORIZED;
	}

	public String id() {
		return id;
	}

	public WebException logoff(RequestEntity request) {
		if (NONE == this) {
			return WebException.badRequest();
		}
		// With no session, the user goes to the default start path. An unauthenticated session
		// goes back to its own start path. Only an authenticated session is invalidated.
		SessionState session = SessionState.session(request);
		if (session == null) {
			if (defaultStartPath == null) {
				return RedirectException.temporaryRedirect(request.base());
			}
			return RedirectException.temporaryRedirect(defaultStartPath);
		}
		if (!session.authenticated()) {
			return RedirectException.temporaryRedirect(session.startPath());
		}
		// The start path is read before the session is invalidated, so it can still be handed on
		// to the pre-logon state.
		String startPath = session.startPath();
		// For OAUTH_CLIENTS the id is oc, so this targets signed-out?r=oc.
		RedirectException redirect = RedirectException.temporaryRedirect(LOGGED_OFF.encode("id", id));
		Requests.invalidateSession(request);
		return PreLogonState.preLogonState(request, redirect, this, startPath, null);
	}

	public WebException logon(RequestEntity request) {
		if (NONE == this) {
			return WebException.badRequest();
		}
		AuthenticationService auth = ServiceLocator.acquire(AuthenticationService.class);

		String referrer = SessionState.removeAuthenticationForceFlag(referrer(request));
		LogonFormCredentials cb = new LogonFormCredentials(request);
		// Uses the LOGON authenticators with only SECURE, because the user is not yet
		// authenticated at this point.
		SecurityConfig securityConfig = new SecurityConfig(SecurityConstraint.SECURE, AuthenticationRealm.LOGON, this);
		AuthenticationResult result = auth.authenticate(securityConfig, cb);
		if (result.isValid()) {
			// A valid result whose first principal is anonymous counts as a failed logon.
			if (hasUserPrincipal(result)) {
				return logonSuccessful(result, referrer);
			}
		}
		// Failure reuses the redirect to sign-on, and the result status picks the banner.
		return notAuthorized(request, result.status());
	}

	public WebException notAuthorized(RequestEntity request, AuthenticationStatus authStatus) {
		if (NONE == this) {
			return WebException.notAuthorized();
		}
		Translatable msg = null;
		String startPath = defaultStartPath;
		// VALID (for example, a valid logon with no user principal) shows the realm's own banner.
		// INVALID and NOT_AUTHORIZED show the failed-login banner. Any other status shows no
		// banner.
		switch (authStatus) {
		case VALID:
			msg = message;
			break;
		case INVALID:
		case NOT_AUTHORIZED:
			msg = logonFailedMessage();
			break;
		default:
			break;
		}
		String path = request.path();
		// Only a GET to a page other than sign-on, sign-out or signed-out is remembered as the
		// return path. Anything else keeps the default start path, which avoids returning to a
		// form post or looping on the sign-on pages.
		if (HttpMethod.GET.equals(request.method()) && !LOGON.matches(path) && !LOGOFF.matches(path)
				&& !LOGGED_OFF.matches(path)) {
			startPath = path;
		}
		RedirectException redirect = RedirectException.temporaryRedirect(LOGON.encode("id", id));
		// Unlike logoff, the value returned by preLogonState is discarded, and the plain redirect
		// is returned.
		PreLogonState.preLogonState(request, redirect, this, startPath, msg);
		return redirect;
	}

	public SecurityConfig securityConfig() {
		return securityConfig;
	}

	String defaultStartPath() {
		return defaultStartPath;
	}

	Translatable message() {
		return message;
	}

	private HTMLTranslatable logonFailedMessage() {
		TranslatableMessage text = new TranslatableMessage(ResourceTemplateMessages.class, "LogonRealm.0",
				"Invalid Login Credentials");
		return LOGON_FAILED.text(text).build();
	}

	private WebException logonSuccessful(Iterable<Principal> principals, String referrer) {
		return RedirectException.temporaryRedirect(referrer).session(session(principals));
	}

	private String referrer(RequestEntity request) {
		// Prefers the start path saved for the request and falls back to the base. The result is
		// made relative to the base.
		String referrer = request.base();
		String text = SessionState.startPath(request);
		if (text != null) {
			referrer = text;
		}
		String relativePath = URIs.relativeTo(request.base(), referrer);
		return relativePath;
	}

	/**
	 * Only ServletSessionPrincipal members contribute, each as one session attribute. A later
	 * principal with the same attribute name overwrites an earlier one.
	 */
	private AssociativeArray<String, Object> session(Iterable<Principal> principals) {
		Map<String, Object> session = new LinkedHashMap<String, Object>();
		for (Principal principal : principals) {
			if (principal instanceof ServletSessionPrincipal) {
				ServletSessionPrincipal p = (ServletSessionPrincipal) principal;
				session.put(p.getAttributeName(), p.getValue());
			}
		}
		return AssociativeArrays.fromMap(session);
	}

	// @formatter:off
	private static final URITemplate LOGGED_OFF = realmTemplate("signed-out");
	private static final URITemplate LOGOFF = realmTemplate("sign-out");
	private static final URITemplate LOGON = realmTemplate("sign-on");

	private static final URITemplate LOGON_CHECK = realmTemplate("sign-on-check");
	private static final HTMLTranslatable.Builder LOGON_FAILED = HTMLTranslatable.builder().prefix(
			"<div class='ui-state-error ui-corner-all'><p><span style='float: left; margin-right: .7em;' class='ui-icon ui-icon-alert'></span>")
			.suffix("</p></div>");
	// @formatter:on

	public static boolean hasUserPrincipal(Iterable<Principal> principals) {
		// Null or empty counts as having no user. Otherwise only the first principal is checked,
		// and an anonymous one counts as no user.
		boolean hasPrincipal = !NullOrEmpty.nullOrEmpty(principals);
		if (hasPrincipal) {
			Principal p = Iterables.first(principals);
			hasPrincipal = !(p instanceof AnonymousPrincipal);
		}
		return hasPrincipal;
	}

	public static LogonRealm realm(RequestPaths request) {
		String path = request.path();
		// Matches any realm page by its r query parameter. A path without an id, or with an
		// unknown id, gives NONE.
		Map<String, String> params = PATH_TEMPLATE.decode(path);
		String id = params.get("id");
		if (id != null) {
			return realm(id);
		}
		return NONE;
	}

	/**
	 * Wildcard template {path}?r={id}, used only to pull the realm id out of a request path.
	 */
	private static final URITemplate PATH_TEMPLATE = realmTemplate("{path}");

	public static LogonRealm realm(String id) {
		LogonRealm realm = BY_ID.get(id);
		if (realm == null) {
			return NONE;
		}
		return realm;
	}

	static URITemplate loggedOffTemplate() {
		return LOGGED_OFF;
	}

	static URITemplate logoffTemplate() {
		return LOGOFF;
	}

	static URITemplate logonCheckTemplate() {
		return LOGON_CHECK;
	}

	static URITemplate logonTemplate() {
		return LOGON;
	}

	private static URITemplate realmTemplate(String path) {
		return URITemplates.uriTemplate(path + "?r={id}");
	}

}
