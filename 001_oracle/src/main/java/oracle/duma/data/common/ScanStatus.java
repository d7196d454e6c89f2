/*
 * Maps scan states to the integer codes kept in the repository and folds the screen's richer
 * status into them.
 */
package oracle.duma.data.common;

/**
 * The scan status of a column as the repository stores it (system.dum$columns.scan_status).
 */
public enum ScanStatus {
	NOTSCANNED(0),
	SCAN_SUCCESS(1),
	SCAN_FAILED(2),
	INVALIDATED(3),
	SCAN_PROGRESS(4);

	private final int m_value;

	private ScanStatus(int value) {
		m_value = value;
	}

	/** The code stored in the repository. */
	public int getIntValue() {
		// Codes 0 to 4 follow the declaration order.
		return m_value;
	}

	/**
	 * The stored status of a status shown on the screens: found issues and partial scans were
	 * scans that succeeded.
	 */
	public static ScanStatus valueOf(oracle.duma.gui.common.status.ScanStatus status) {
		switch (status) {
		case EXCEPTION_FOUND:
		case SCANNED:
		case PARTIALLY_SCANNED: return SCAN_SUCCESS;
		case FAILED: return SCAN_FAILED;
		case IN_PROGRESS: return SCAN_PROGRESS;
		case RESULTS_INVALIDATED: return INVALIDATED;
		// Any screen status not listed above becomes NOTSCANNED; a null status throws
		// NullPointerException at the switch.
		default: return NOTSCANNED;
		}
	}
}
