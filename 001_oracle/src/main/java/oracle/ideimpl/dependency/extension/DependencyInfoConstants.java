package oracle.ideimpl.dependency.extension;

/**
 * The constants of the dependency information of an extension's manifest; its readers implement it.
 */
interface DependencyInfoConstants
{
}
