package oracle.cha.impl.config;

/** 
 * These attributes add additional information for a model that is unique to a
 * specific model type. No assumptions should be made as to the presence and/or
 * absence thereof; each model type discovers its own required attributes.
 * <p>
 */
public enum Attributes {
    /** Model target type. */
    MODEL_TYPE("Target Type", true, false, false),
    /** Model version. */
    VERSION("Version", true, false, false),
    /** Minimum version indicator. */
    MIN_VERSION("Mininum Version", true, true, false),
    /** SVM version indicator. */
    SVM_VERSION("SVM Version", true, true, false),
    /** BN version indicator. */
    BN_VERSION("BN Version", true, true, false),
    /** Calibration operating system. TEXT. */
    CAL_OS("OS Calibrated on", true, false, false),
    /** Calibration target name. TEXT. */
    CAL_TARGET_NAME("Calibration Target Name", false, false, false),
    /** Calibration date. */
    CAL_DATE("Calibration Date", true, false, false),
    /** Calibration data time ranges. */
    CAL_DATA_TIME_RANGES("Calibration Time Ranges", true, false, false),
	/** List of metrics (KPIs) used in the calibration model. */
	CAL_KPI("Calibration KPIs", true, false, false),
	
	/** Default model, applied for platform-specific models. */
	DEFAULT_MODEL("Default Model", false, true, false);
	
	private final String description;
	private final boolean settableInGUI;
	private final boolean internal;
	private final boolean verbose;

	/**
	 * Argument order is description, GUI-settable, internal, verbose. All three flags are plain
	 * booleans, so swapping them compiles but silently changes the display rules.
	 */
	private Attributes( String desc, boolean gui, boolean internal, boolean ver) {
		this.description = desc;
		this.settableInGUI = gui;
		this.internal = internal;
		this.verbose = ver;
		}
	
	/** Returns a meaningful description of an attribute. */
	public String getDescription() {
    		return description;
    	}
	
	/** Is this attribute settable in the GUI? */
	public boolean isSettableInGUI() {
		// False only for CAL_TARGET_NAME and DEFAULT_MODEL.
		return settableInGUI;
    	}
	
	/** Is this an internal (i.e., not-for-display) attribute? */
	public boolean isInternal() {
		// True for MIN_VERSION, SVM_VERSION, BN_VERSION and DEFAULT_MODEL.
		return internal;
	}

	/** Is this a verbose attribute? Do not display unless verbosity is specified */
	public boolean isVerbose() {
		// No constant passes true for verbose, so this returns false for every constant.
		return verbose;
		}
	}
