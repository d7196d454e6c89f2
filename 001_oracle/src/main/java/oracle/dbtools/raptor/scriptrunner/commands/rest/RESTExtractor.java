/*
 * Reads REST module definitions from the connected schema's ORDS dictionary views and builds an
 * in-memory export tree from them. getExport looks up modules by exact name first, then by URI
 * prefix, and for each module loads its templates, handlers and parameters with one nested query
 * per parent row on the same connection. Privileges linked to the found modules, plus every
 * privilege with URI pattern mappings, go into a map keyed by privilege name. The privilege
 * queries switch from the USER_ to the ALL_ views when they fail with error code 942. The
 * connection must be an OracleConnection, and the resulting nodes accept a RESTVisitor.
 */
package oracle.dbtools.raptor.scriptrunner.commands.rest;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.dbtools.util.StreamCopy;
import oracle.jdbc.driver.OracleConnection;

public class RESTExtractor {
	
	/**
	 * Joins the module-to-privilege links with the privilege rows for one module name. The legacy
	 * variants use String.replace, which changes every "USER_", so both views in a join switch to
	 * ALL_ with the same columns.
	 */
	private static final String PRIVILEGES_QUERY = "select p.* from USER_ORDS_PRIVILEGE_MODULES pm, USER_ORDS_PRIVILEGES p where pm.module_name = ? and pm.privilege_id = p.id";
	
	private static final String LEGACY_PRIVILEGES_QUERY = PRIVILEGES_QUERY.replace("USER_", "ALL_");
	
	private static final String EXTRACT_MODULES_QUERY = "select * from USER_ORDS_MODULES";

	private static final String PRIVILEGE_ROLES_QUERY = "select role_name from USER_ORDS_PRIVILEGE_ROLES where privilege_name = ?";
	
	private static final String LEGACY_PRIVILEGE_ROLES_QUERY = PRIVILEGE_ROLES_QUERY.replace("USER_", "ALL_");

	/**
	 * Returns one row per privilege pattern mapping, ordered by privilege id, and skips the
	 * privilege named oracle.soda.privilege.developer.
	 */
	private static final String PATTERNED_PRIVILEGES_QUERY = "select p.*, m.pattern from USER_ORDS_PRIVILEGES p, USER_ORDS_PRIVILEGE_MAPPINGS m where  p.id = m.privilege_id and p.name <> 'oracle.soda.privilege.developer' order by p.id";

	private static final String LEGACY_PATTERNED_PRIVILEGES_QUERY = PATTERNED_PRIVILEGES_QUERY.replace("USER_", "ALL_");
	
	/**
	 * Throws ModuleNotFoundException when neither the name lookup nor the path lookup finds a
	 * module. Privileges are fetched after modules because the privilege lookup runs one query per
	 * resolved module name.
	 */
	public ExportEntity getExport(Connection conn, String moduleName) throws SQLException, IOException, ModuleNotFoundException {
			List<Module> modules = getModules(conn, moduleName);
			Map<String, Privilege> privileges = getPrivileges(conn, modules, false);
	
			boolean isRequestingAllModules = (moduleName == null || "".equals(moduleName));
			// isModulePath depends only on a leading slash in the filter, not on which lookup in
			// getModules matched: "hr" found by prefix still yields false.
			boolean isModulePath = false;
			if (moduleName != null) isModulePath = moduleName.startsWith("/");
			
			ExportEntity entity = new ExportEntity();
			entity.modules = modules;
			entity.privileges = privileges;
			entity.isRequestionAllModules = isRequestingAllModules;
			entity.isModulePath = isModulePath;
			entity.moduleFilter = moduleName;
			
			return entity;
	}

	
	/**
	 * Wraps a path in single leading and trailing slashes so getModules can derive its variants:
	 * "hr", "/hr" and "hr/" all become "/hr/". Null, empty and "/" come back unchanged.
	 */
	private String getCanonicalPath(String modulePath) {
		String res = modulePath;
		
		if (modulePath == null || "".equals(modulePath))
			return modulePath;
		
		if ("/".equals(modulePath)) 
			return modulePath;

		if (!res.startsWith("/"))
			res = "/".concat(res);
		
		if (!res.endsWith("/"))
			res = res.concat("/");
		
		return res;
		
	}
	
	/**
	 * Tries an exact name match first and ignores its not-found exception. Only an empty result
	 * leads to the prefix search, and that search's ModuleNotFoundException (PATH, or ALL when no
	 * filter was given) reaches the caller. With a null or empty filter, both calls run the
	 * unfiltered query.
	 */
	private List<Module> getModules(Connection conn, String moduleName) throws SQLException, ModuleNotFoundException, IOException {
		List<Module> modules = null;
		try {
			modules = getModules(conn, moduleName, false);
		} catch (ModuleNotFoundException e) {
			// fall back to a search by path below
		}
		
		if (modules == null || modules.isEmpty())
			modules = getModules(conn, getCanonicalPath(moduleName), true);
		
		return modules;
	}
	
	/**
	 * isPrefixSearch selects uri_prefix matching instead of name matching and has no effect when
	 * the filter is null or empty. Each module row triggers a template query while this
	 * statement's result set is still open.
	 */
	private List<Module> getModules(Connection conn, String moduleName, Boolean isPrefixSearch) throws SQLException, ModuleNotFoundException, IOException {
		
		OracleConnection ocon = (OracleConnection) conn;
		PreparedStatement stmt = null;
		boolean isRequestingAllModules = moduleName == null || "".equals(moduleName);
		boolean isModulePath = false;
		if (isRequestingAllModules) {
			stmt = ocon.prepareStatement(EXTRACT_MODULES_QUERY);
		} else {
			String baseStatement = EXTRACT_MODULES_QUERY;
			isModulePath = isPrefixSearch;
			if(isModulePath){
				// The root path selects modules whose uri_prefix is null.
				if("/".equals(moduleName)){
					baseStatement += " where uri_prefix is null";
					stmt = ocon.prepareStatement(baseStatement);
				} else {
					// match the path with and without its leading and trailing slashes
					baseStatement += " where uri_prefix = ?";
					baseStatement += " or uri_prefix = ?";
					baseStatement += " or uri_prefix = ?";
					baseStatement += " or uri_prefix = ?";
					stmt = ocon.prepareStatement(baseStatement);
					// Expects the canonical form from getCanonicalPath. For "/hr/" the binds are
					// "/hr/", "hr/", "hr" and "/hr", so a stored prefix matches with or without
					// either slash.
					stmt.setString(1, moduleName);
					stmt.setString(2, moduleName.substring(1, moduleName.length()));
					stmt.setString(3, moduleName.substring(1, moduleName.length() - 1));
					stmt.setString(4, moduleName.substring(0, moduleName.length() - 1));
				}
			} else {
				baseStatement += " where name = ?";
				stmt = ocon.prepareStatement(baseStatement);
				stmt.setString(1, moduleName);
			}
		}
		try {
		ResultSet result = stmt.executeQuery();
		
		List<Module> moduleList = new ArrayList<Module>();
		
		boolean hasModules = false;
		
		while (result.next()) {
			hasModules = true;
			String name = result.getString("NAME");
			String prefix = result.getString("URI_PREFIX");
			// getInt returns 0 for SQL NULL, so a module without a page size or id gets 0 rather
			// than null.
			Integer items = result.getInt("ITEMS_PER_PAGE");
			String status = result.getString("STATUS");
			String comments = result.getString("COMMENTS");
			Integer moduleId = result.getInt("ID");
			
			Module module = new Module();
			module.name = name;
			module.prefix = prefix;
			module.items = items;
			module.status = status;
			module.comments = comments;
			module.id = moduleId;
			
			module.templates = getTemplates(conn, module.id);
			
			moduleList.add(module);
		}
		
		// A filtered search reports NAME or PATH with the filter text, so callers can tell which
		// lookup failed. An unfiltered search of an empty schema reports ALL.
		if (!hasModules && !isRequestingAllModules) {
			if (isModulePath)
				throw new ModuleNotFoundException(ModuleSearchOrigin.PATH, moduleName);
			else
				throw new ModuleNotFoundException(ModuleSearchOrigin.NAME, moduleName);
		}
		
		if (!hasModules) {
			throw new ModuleNotFoundException(ModuleSearchOrigin.ALL);
		}

		return moduleList;
		} finally {
			// Closing the statement also closes its result set, on both the return path and the
			// exception path.
			stmt.close();
		}
	}

	/**
	 * Builds the privilege map in two passes: first the privileges linked to each module, then
	 * every pattern-mapped privilege. legacy selects the ALL_ queries. Roles are queried only the
	 * first time a privilege name is seen.
	 */
	private Map<String, Privilege> getPrivileges(Connection conn, List<Module> modules, boolean legacy) throws SQLException {
		Map<String, Privilege> privs = new HashMap<String, Privilege>();
		if (modules == null)
			return privs;
		
		//now get the privileges
		OracleConnection ocon = (OracleConnection) conn;
		for (Module module: modules) {
			String moduleName = module.name;
			PreparedStatement stmt = null;
			if (legacy)
				stmt = ocon.prepareStatement(LEGACY_PRIVILEGES_QUERY);
			else 
				stmt = ocon.prepareStatement(PRIVILEGES_QUERY);
			stmt.setString(1, moduleName);
			ResultSet result = null;
			try {
				result = stmt.executeQuery();
				while(result.next()) {
					String name = result.getString("name");
					// A privilege shared by several modules is stored once and collects each
					// module name: P linked to m1 and m2 ends with modules [m1, m2].
					if (privs.containsKey(name)) {
						privs.get(name).modules.add(moduleName);
					} else {
					String label = result.getString("label");
					String description = result.getString("description");
					String comments = result.getString("comments");
					List<String> roles = getPrivilegeRoles(conn, name, legacy);
					List<String> privilegeModules = new ArrayList<String>();
					List<String> patterns = new ArrayList<String>();
					privilegeModules.add(moduleName);
					Privilege priv = new PrivilegesBuilder().name(name).label(label).description(description).comments(comments).roles(roles).modules(privilegeModules).patterns(patterns).build();
					privs.put(name, priv);
					}
				}
			} catch (SQLException e) {
				// On error 942 in non-legacy mode, the whole method restarts in legacy mode and
				// discards the partial map. In legacy mode, or for any other error code, the
				// exception propagates.
				if (e.getErrorCode() == 942 && !legacy) {
					// retry with the legacy ALL_ views
					return getPrivileges(conn, modules, true);
				} else
					throw e;
			} finally {
				stmt.close();
			}
			
		}
		
		//also find any (patterned) privilege not associated explicitly with the selected module (or module path)
		PreparedStatement stmt = null;
		if (legacy)
			stmt = ocon.prepareStatement(LEGACY_PATTERNED_PRIVILEGES_QUERY);
		else 
			stmt = ocon.prepareStatement(PATTERNED_PRIVILEGES_QUERY);
		
		ResultSet result = null;
		try {
			result = stmt.executeQuery();
			while(result.next()) {
				String name = result.getString("name");
				String pattern = result.getString("pattern");
				if (privs.containsKey(name)) {
					if (pattern != null && !"".equals(pattern))
						privs.get(name).patterns.add(pattern);
				} else {
					String label = result.getString("label");
					String description = result.getString("description");
					String comments = result.getString("comments");
					List<String> roles = getPrivilegeRoles(conn, name, legacy);
					List<String> privilegeModules = new ArrayList<String>();
					List<String> patterns = new ArrayList<String>();
					if (pattern != null && !"".equals(pattern)) patterns.add(pattern);
					Privilege priv = new PrivilegesBuilder().name(name).label(label).description(description).comments(comments).roles(roles).modules(privilegeModules).patterns(patterns).build();
					privs.put(name, priv);
				}
			}

			return privs;
		} catch (SQLException e) {
			if (e.getErrorCode() == 942 && !legacy) {
				// retry with the legacy ALL_ views
				return getPrivileges(conn, modules, true);
			} else
				throw e;
		} finally {
			stmt.close();
		}
	}
	
	/**
	 * Returns an empty list for a null or empty name without querying. On error 942 it switches to
	 * the ALL_ roles view by itself, whatever mode the caller passed.
	 */
	private List<String> getPrivilegeRoles(Connection conn, String privilegeName, boolean legacy) throws SQLException {
		List<String> roles = new ArrayList<String>();
		if (privilegeName == null || privilegeName.equals(""))
			return roles;
		
		OracleConnection ocon = (OracleConnection) conn;
		PreparedStatement stmt = null;
		if (legacy)
			stmt = ocon.prepareStatement(LEGACY_PRIVILEGE_ROLES_QUERY);
		else
			stmt = ocon.prepareStatement(PRIVILEGE_ROLES_QUERY);
		stmt.setString(1, privilegeName);
		ResultSet result = null;
		try {
			result = stmt.executeQuery();
			while (result.next()) {
				String name = result.getString("role_name");
				roles.add(name);
			}
			
			return roles;
		} catch (SQLException e) {
			if (e.getErrorCode() == 942 && !legacy) {
				// retry with the legacy ALL_ views
				return getPrivilegeRoles(conn, privilegeName, true);
			} else
				throw e;
		} finally {
			stmt.close();
		}
	}

	/**
	 * Returns the templates of one module, each with its handlers loaded by a nested query while
	 * this result set stays open. A null id yields an empty list without querying.
	 */
	private List<Template> getTemplates(Connection conn, Integer id) throws SQLException, IOException {
		List<Template> templates = new ArrayList<Template>();
		
		if (id == null)
			return templates;
		
		OracleConnection ocon = (OracleConnection) conn;
		PreparedStatement stmt = ocon.prepareStatement("select * from USER_ORDS_TEMPLATES where module_id = ?");
		stmt.setInt(1, id);
		try {
		ResultSet result = stmt.executeQuery();

		while(result.next()) {
			String uriTemplate = result.getString("URI_TEMPLATE");
			// getInt maps a NULL priority or id to 0.
			Integer priority = result.getInt("PRIORITY");
			String etagType = result.getString("ETAG_TYPE");
			String etagQuery = result.getString("ETAG_QUERY");
			String comments = result.getString("COMMENTS");
			Integer templateId = result.getInt("ID");
			
			Template template = new Template();
			template.uriTemplate = uriTemplate;
			template.priority = priority;
			template.etagType = etagType;
			template.etagQuery = etagQuery;
			template.comments = comments;
			template.id = templateId;
			
			template.handlers = getHandlers(conn, template.id);	
			
			templates.add(template);
		}
		return templates;
		} finally {
			stmt.close();
		}
	}

	/**
	 * Returns the handlers of one template, each with its parameters attached. A null id yields an
	 * empty list without querying.
	 */
	private List<Handler> getHandlers(Connection conn, Integer id) throws SQLException, IOException {
		List<Handler> handlers = new ArrayList<Handler>();
		
		if (id == null)
			return handlers;
		
		OracleConnection ocon = (OracleConnection) conn;
		PreparedStatement stmt = ocon.prepareStatement("select * from USER_ORDS_HANDLERS where template_id = ?");
		stmt.setInt(1, id);
		try {
		ResultSet result = stmt.executeQuery();

		while(result.next()) {
			String sourceType = result.getString("SOURCE_TYPE");
			String method = result.getString("METHOD");
			String mimesAllowed = result.getString("MIMES_ALLOWED");
			Integer itemsPerPage = result.getInt("ITEMS_PER_PAGE");
			Clob source = result.getClob("SOURCE");
			String comments = result.getString("COMMENTS");
			StringBuilder ce = new StringBuilder();
			//Read the Clob into a StringBuilder
    		Reader reader = source.getCharacterStream();
    		try {
    			StreamCopy.drain(reader, ce);
    		} finally {
    			reader.close();
    		}
    		//Convert the String into an InputStream
    		final InputStream clob = StreamCopy.toInputStream(ce.toString());
			
			Handler handler = new Handler();
			handler.sourceType = sourceType;
			handler.method = method;
			handler.mimesAllowed = mimesAllowed;
			handler.itemsPerPage = itemsPerPage;
			handler.comments = comments;
			handler.source = clob;
			
			// The handler's ID is used only to load its parameters with a nested query; getInt
			// maps NULL to 0.
			Integer handlerId = result.getInt("ID");
			handler.parameters = getParameters(conn, handlerId);
			
			handlers.add(handler);
		}
		return handlers;
		} finally {
			stmt.close();
		}
	}

	/**
	 * Copies each parameter row's text columns as they are. A null id yields an empty list without
	 * querying.
	 */
	private List<Parameter> getParameters(Connection conn, Integer id) throws SQLException {
		List<Parameter> parameters = new ArrayList<Parameter>();
		
		if (id == null)
			return parameters;
		
		OracleConnection ocon = (OracleConnection) conn;
		PreparedStatement stmt = ocon.prepareStatement("select * from USER_ORDS_PARAMETERS where handler_id = ?");
		stmt.setInt(1, id);
		try {
		ResultSet result = stmt.executeQuery();

		while(result.next()) {
			String name = result.getString("NAME");
			String bindName = result.getString("BIND_VARIABLE_NAME");
			String sourceType = result.getString("SOURCE_TYPE");
			String accessMethod = result.getString("ACCESS_METHOD");
			String paramType = result.getString("PARAM_TYPE");
			String comments = result.getString("COMMENTS");
			
			Parameter parameter = new Parameter();
			parameter.name = name;
			parameter.bindName = bindName;
			parameter.sourceType = sourceType;
			parameter.accessMethod = accessMethod;
			parameter.paramType = paramType;
			parameter.comments = comments;
			
			parameters.add(parameter);
		}
		return parameters;
		} finally {
			stmt.close();
		}
	}

	/**
	 * Extends Throwable directly, so callers must declare or catch it. As an inner class, it needs
	 * an enclosing RESTExtractor instance. Only the field matching origin is set: NAME fills
	 * moduleName, PATH fills modulePath, and ALL leaves both null.
	 */
	class ModuleNotFoundException extends Throwable {
			
		ModuleNotFoundException (ModuleSearchOrigin origin) {
			this.origin = origin;
		}

		private static final long serialVersionUID = 1548710029851198208L;
		
		ModuleNotFoundException (ModuleSearchOrigin origin, String originName) {
			this(origin, originName, null);
		}
		
		ModuleNotFoundException (ModuleSearchOrigin origin, String originName, Throwable t) {
			super(t);
			this.origin = origin;
			if (ModuleSearchOrigin.NAME.equals(origin)) 
				this.moduleName = originName;
			if (ModuleSearchOrigin.PATH.equals(origin)) 
				this.modulePath = originName;
		}
		
		public ModuleSearchOrigin getOrigin() {
			return this.origin;
		}
		
		public String getModuleName() {
			return this.moduleName;
		}
		
		public String getModulePath() {
			return this.modulePath;
		}

		private ModuleSearchOrigin origin = null;
		private String moduleName = null;
		private String modulePath = null;
	}
	
	/**
	 * Records which lookup failed: exact name, URI prefix, or the unfiltered list.
	 */
	public enum ModuleSearchOrigin {
		NAME, PATH, ALL
	}
	
	/**
	 * Root of the export tree handed to a RESTVisitor. moduleFilter keeps the caller's raw filter
	 * text, which is null or empty when all modules were requested.
	 */
	class ExportEntity implements RESTVisitable {
		public String moduleFilter;
		public boolean isModulePath;
		public boolean isRequestionAllModules;
		List<Module> modules;
		Map<String, Privilege> privileges;
		 
		@Override
		public void accept(RESTVisitor visitor) {
			visitor.visit(this);
		}
	}
	
	/**
	 * id links the module to its templates. items holds the module's ITEMS_PER_PAGE value.
	 */
	class Module implements RESTVisitable {
		String name;
		String prefix;
		Integer items;
		String status;
		String comments;
		Integer id;
		List<Template> templates;
		
		@Override
		public void accept(RESTVisitor visitor) {
			visitor.visit(this);
		}
	}
		
	class Template implements RESTVisitable {
		public Integer id;
		String uriTemplate;
		Integer priority;
		String etagType;
		String etagQuery;
		String comments;
		List<Handler> handlers;
		
		@Override
		public void accept(RESTVisitor visitor) {
			visitor.visit(this);
		}
	}

	/**
	 * source holds the handler's SOURCE text as an in-memory stream, and parameters holds the rows
	 * loaded by handler ID.
	 */
	class Handler implements RESTVisitable {
		String sourceType;
		String method;
		String mimesAllowed;
		Integer itemsPerPage;
		InputStream source;
		String comments;
		List<Parameter> parameters;
		

		@Override
		public void accept(RESTVisitor visitor) {
				visitor.visit(this);
		}
	}
	
	class Parameter implements RESTVisitable {
		String name;
		String bindName;
		String sourceType;
		String accessMethod;
		String paramType;
		String comments;
		
		@Override
		public void accept(RESTVisitor visitor) {
				visitor.visit(this);
		}
	}
	
	/**
	 * Privilege is not visitable, and its lists are reached through the getters. The constructor
	 * starts with empty lists and keeps the builder's own list references when they are given, so
	 * additions through getModules or getPatterns change those same lists.
	 */
	class Privilege {
		String name;
		String label;
		String description;
		String comments;
	    private List<String> roles;
	    private List<String> modules;
	    private List<String> patterns;
	    
		public Privilege(PrivilegesBuilder privilegesBuilder) {
			this.roles = new ArrayList<String>();
			this.modules = new ArrayList<String>();
			this.patterns = new ArrayList<String>();
			this.name = privilegesBuilder.name;
			this.label = privilegesBuilder.label;
			this.description = privilegesBuilder.description;
			this.comments = privilegesBuilder.comments;
			if (privilegesBuilder.roles != null)
				this.roles = privilegesBuilder.roles;
			if (privilegesBuilder.modules != null)
				this.modules = privilegesBuilder.modules;
			if (privilegesBuilder.patterns != null)
				this.patterns = privilegesBuilder.patterns;
		}
		
		public List<String> getPatterns () {
			return patterns;
		}
		
		public List<String> getRoles() {
			return roles;
		}
		
		public List<String> getModules() {
			return modules;
		}
	}
	
	/**
	 * Each fluent setter returns this. build can be called with any field unset, which leaves
	 * strings null and lists empty.
	 */
	class PrivilegesBuilder {
		private String name;
	    private String label;
	    private String description;
	    private String comments;
	    private List<String> roles;
	    private List<String> modules;
	    private List<String> patterns;
	    
	    public PrivilegesBuilder name(String name) {
	        this.name = name;
	        return this;
	    }

	    public PrivilegesBuilder label(String label) {
	        this.label = label;
	        return this;
	    }

	    public PrivilegesBuilder description(String description) {
	        this.description = description;
	        return this;
	    }

	    public PrivilegesBuilder comments(String comments) {
	        this.comments = comments;
	        return this;
	    }

	    public Privilege build() {
	        return new Privilege(this);
	    }

		public PrivilegesBuilder roles(List<String> roles) {
			this.roles = roles;
			return this;
		}
		
		public PrivilegesBuilder modules(List<String> modules) {
			this.modules = modules;
			return this;
		}
		
		public PrivilegesBuilder patterns(List<String> patterns) {
			this.patterns = patterns;
			return this;
		}
	}
}
