package oracle.ide.model;

/**
 * A workspace (application): the projects the user works on together, as a document of the IDE.
 */
public class Workspace extends Node
{
}
