package oracle.ide.model;

/**
 * A project: a set of the user's files, as a document of the IDE.
 */
public class Project extends Node
{
}
