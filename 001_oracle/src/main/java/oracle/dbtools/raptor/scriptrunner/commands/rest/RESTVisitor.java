/*
 * Declares one visit overload per visitable export node type; each accept call selects its
 * overload at compile time.
 */
package oracle.dbtools.raptor.scriptrunner.commands.rest;

public interface RESTVisitor {
	void visit(RESTExtractor.ExportEntity exportEntity);
	void visit(RESTExtractor.Module module);
	void visit(RESTExtractor.Template template);
	void visit(RESTExtractor.Handler handler);
	void visit(RESTExtractor.Parameter parameter);
}
