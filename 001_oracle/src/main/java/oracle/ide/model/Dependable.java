/*
 * Its single method makes it a functional interface, so a lambda returning an element serves as
 * one.
 */
package oracle.ide.model;

/**
 * Something a project depends on, taken from its source element, such as another project.
 */
public interface Dependable
{
  Element getSource();
}
