package oracle.cha.config;

import java.sql.SQLException;

import oracle.cha.impl.config.CHAGlobalTargetRW;
import oracle.cha.impl.config.CHAModelRW;
import oracle.cha.impl.config.CHATargetRW;

/**
 * Model deployment handle interface
 *
 */
public interface CHAHandleConfig {

    /**
     * Get an instance configuration data accessor interface
     * 
     * @param clr - cluster name
     * @param hst - hostname
     * @param target - target name
     * @return configuration element targets
     * @throws CHAConfigException
     */
    CHATargetRW getLeafTarget(String clr, String hst, String target) throws CHAConfigException;
    /**
     * Get an instance configuration data accessor interface
     * 
     * @param clr - cluster name
     * @param snm - server pool name
     * @param target - target name
     * @return configuration element
     * @throws CHAConfigException
     */
    CHATargetRW getServerPoolTarget(String clr, String snm, String target) throws CHAConfigException;

    /**
     * Get a Cluster or DB target instance
     * @param svr - OS or DB targets
     * @param dbnm - DB name (if applicable)
     * @return global target
     * @throws CHAConfigException
     */
    CHAGlobalTargetRW getGlobalTarget(String svr, String dbnm) throws CHAConfigException;

    /**
     * Creates a specific metric model of the given type.
     * @param modelName - model name
     * @param targetName - host/database instance name 
     * @param targetType - one of HOST, ASM, RAC, ASM_SNODE, RAC_SNODE types
     * @param label - target hash
     * Platform specific default models have "LABEL=ALL".
	 * Target-specific model names appear as "LABEL=ATTRIBUTE:INSTANCE"
     */
    CHAModelRW createModel(String modelName, String targetName, String targetType, String label) throws SQLException;

    /**
     * Gets a specific metric model of the given type.
     * @param modelName - model name
     * @param targetName - host/database instance name 
     * @param targetType - one of HOST, ASM, RAC, ASM_SNODE, RAC_SNODE types
     * @param label - target hash
     * @throws CHAConfigException
     * * Platform specific default models have "NULL".
	 * Target-specific model names appear as "ATTRIBUTE:INSTANCE"
     */
    CHAModelRW getModel(String modelName, String targetName, String targetType, String label) throws CHAConfigException;

    /**
     * Create a specific metric model of the given type.
     * @param os - operating system
     * @param modelType - {HOST, DB}
     * @return created model
     * @throws SQLException
     */
    CHAModelRW createBaseModel(String os, String modelType) throws SQLException;

    /**
     * Get a specific metric model of the given type.
     * @param modelName - 'HOST', 'DB', 'ASM', 'RAC' ... as current 'type' column.
     * @return model 
     * @throws CHAConfigException
     */
    CHAModelRW getBaseModel(String modelName) throws CHAConfigException;

    /**
     * Get a specific base metric model of the given type.
     * @param os - operating system
     * @param modelType - {HOST, DB}
     * @throws CHAConfigException
     * @return model
     */
    CHAModelRW getBaseModel(String os, String modelType) throws CHAConfigException;
}
