/*
 * Export tree nodes implement accept to pass themselves to a RESTVisitor.
 */
package oracle.dbtools.raptor.scriptrunner.commands.rest;

public interface RESTVisitable {
    
    void accept(RESTVisitor visitor);
}
