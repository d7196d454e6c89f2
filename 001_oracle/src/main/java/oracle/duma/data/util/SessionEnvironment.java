/*
 * Holds a set of session settings, one private field per setting with a matching getter and
 * setter, for subclasses such as SQLSessionEnvironment to carry. The class is abstract but
 * declares no abstract methods, so being abstract only blocks direct instantiation. Nothing is
 * checked or converted: each setter stores the reference it is given.
 */
package oracle.duma.data.util;

import java.math.BigDecimal;

public abstract class SessionEnvironment {
  
  /**
   * Assigns no field, so every setting starts as null until its setter runs.
   */
  public SessionEnvironment() {
    super();
  }  

  public void setEnvCurrentSchema(String envCurrentSchema) {
    this.m_envCurrentSchema = envCurrentSchema;
  }

  public String getEnvCurrentSchema() {
    return m_envCurrentSchema;
  }

  public void setEnvEdition(String envEdition) {
    this.m_envEdition = envEdition;
  }

  public String getEnvEdition() {
    return m_envEdition;
  }

  public void setEnvNlsLengthSemantics(String envNlsLengthSemantics) {
    this.m_envNlsLengthSemantics = envNlsLengthSemantics;
  }

  public String getEnvNlsLengthSemantics() {
    return m_envNlsLengthSemantics;
  }

  public void setEnvPlscopeSettings(String envPlscopeSettings) {
    this.m_envPlscopeSettings = envPlscopeSettings;
  }

  public String getEnvPlscopeSettings() {
    return m_envPlscopeSettings;
  }

  public void setEnvPlsqlCcflags(String envPlsqlCcflags) {
    this.m_envPlsqlCcflags = envPlsqlCcflags;
  }

  public String getEnvPlsqlCcflags() {
    return m_envPlsqlCcflags;
  }

  public void setEnvPlsqlCodeType(String envPlsqlCodeType) {
    this.m_envPlsqlCodeType = envPlsqlCodeType;
  }

  public String getEnvPlsqlCodeType() {
    return m_envPlsqlCodeType;
  }

  public void setEnvPlsqlDebug(String envPlsqlDebug) {
    this.m_envPlsqlDebug = envPlsqlDebug;
  }

  public String getEnvPlsqlDebug() {
    return m_envPlsqlDebug;
  }

  /**
   * The only numeric setting; a BigDecimal is stored as passed, with no scale or range check.
   */
  public void setEnvPlsqlOptimizeLevel(BigDecimal envPlsqlOptimizeLevel) {
    this.m_envPlsqlOptimizeLevel = envPlsqlOptimizeLevel;
  }

  public BigDecimal getEnvPlsqlOptimizeLevel() {
    return m_envPlsqlOptimizeLevel;
  }

  public void setEnvPlsqlWarnings(String envPlsqlWarnings) {
    this.m_envPlsqlWarnings = envPlsqlWarnings;
  }

  public String getEnvPlsqlWarnings() {
    return m_envPlsqlWarnings;
  }
  /**
   * A null in any field means the setting was never assigned or was cleared by passing null to its
   * setter.
   */
  private String m_envEdition;
  private String m_envCurrentSchema;
  private String m_envNlsLengthSemantics;
  private String m_envPlscopeSettings;
  private String m_envPlsqlCcflags;
  private String m_envPlsqlCodeType;
  private String m_envPlsqlDebug;
  private BigDecimal m_envPlsqlOptimizeLevel;
  private String m_envPlsqlWarnings;
  
}
