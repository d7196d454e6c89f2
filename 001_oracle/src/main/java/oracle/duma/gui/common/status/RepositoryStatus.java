package oracle.duma.gui.common.status;

/**
 * Status values for the repository; callers compare these constants directly.
 */
public enum RepositoryStatus
{
	INSTALLED,
	DATABASE_NOT_COMPATIBLE,
	NOT_INLSTALLED,
	ERROR,
	VERSION_TOO_OLD,
	VERSION_TOO_NEW,
	NOT_SYNC,
	VERSION_TOO_OLD_NOT_UPGRADE; // repository exists but version is too old and not upgrade.
}
