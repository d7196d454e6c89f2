/*
 * Holds a handler's URI template, declared methods and security configuration, fixed once built.
 * Callers get a Builder from either builder method, passing a template string parsed by
 * URITemplates or a ready template. They may then set the security configuration, and finish with
 * build.
 */
package oracle.dbtools.rt.web;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.dbtools.rt.authentication.SecurityConfig;
import oracle.dbtools.rt.authentication.SecurityConfigs;
import oracle.dbtools.rt.uri.URITemplate;
import oracle.dbtools.rt.uri.URITemplates;

/**
 * Where a request handler is found (its URI template), the methods it serves and its security
 * configuration.
 */
public final class RequestHandlerMetaData {

  private RequestHandlerMetaData(URITemplate uriTemplate, List<String> methods, SecurityConfig securityConfig) {
    this.uriTemplate = uriTemplate;
    // The list is wrapped, not copied: callers of methods() cannot change it, and it is the
    // builder's own list.
    this.methods = Collections.unmodifiableList(methods);
    this.securityConfig = securityConfig;
  }

  public URITemplate uriTemplate() {
    return uriTemplate;
  }

  public List<String> methods() {
    return methods;
  }

  public SecurityConfig securityConfig() {
    return securityConfig;
  }

  public static Builder builder(String uriTemplate, String... methods) {
    return new Builder(URITemplates.uriTemplate(uriTemplate), methods);
  }

  public static Builder builder(URITemplate uriTemplate, String... methods) {
    return new Builder(uriTemplate, methods);
  }

  public static final class Builder {
    private Builder(URITemplate uriTemplate, String... methods) {
      this.uriTemplate = uriTemplate;
      // Methods keep the order given, duplicates included.
      Collections.addAll(this.methods, methods);
    }

    public Builder securityConfig(SecurityConfig securityConfig) {
      this.securityConfig = securityConfig;
      return this;
    }

    public RequestHandlerMetaData build() {
      return new RequestHandlerMetaData(uriTemplate, methods, securityConfig);
    }

    private final URITemplate uriTemplate;
    private final List<String> methods = new ArrayList<>();
    /**
     * Without a call to securityConfig, the handler is public.
     */
    private SecurityConfig securityConfig = SecurityConfigs.NONE;
  }

  private final URITemplate uriTemplate;
  private final List<String> methods;
  private final SecurityConfig securityConfig;
}
