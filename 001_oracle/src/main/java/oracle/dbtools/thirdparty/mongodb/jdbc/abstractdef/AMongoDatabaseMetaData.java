/*
 * Gives every java.sql.DatabaseMetaData method a body, so a concrete subclass need only override
 * the answers the driver has. All but two throw SQLFeatureNotSupportedException with the method
 * name as its message; overloads such as getSchemas and supportsConvert share one text.
 * getDriverMajorVersion and getDriverMinorVersion return 0 instead, because the interface declares
 * them without SQLException and so they cannot throw a checked exception. There is no state and no
 * method calls another, so the outcome of each call depends only on whether a subclass overrides
 * it.
 */
package oracle.dbtools.thirdparty.mongodb.jdbc.abstractdef;

/**
 * Base of the MongoDB JDBC DatabaseMetaData: every method of the interface that the driver does not
 * implement answers that the feature is not supported.
 */
public abstract class AMongoDatabaseMetaData implements java.sql.DatabaseMetaData {

    @Override
    public boolean allProceduresAreCallable() throws java.sql.SQLException {
        // The capability questions throw instead of returning false, so a caller cannot read an
        // exception as a no. Each boolean it needs must come from a subclass override.
        throw new java.sql.SQLFeatureNotSupportedException("allProceduresAreCallable");
    }

    @Override
    public boolean allTablesAreSelectable() throws java.sql.SQLException {
        // No default of true or false is given, so a tool that branches on this answer meets the
        // exception before either branch.
        throw new java.sql.SQLFeatureNotSupportedException("allTablesAreSelectable");
    }

    @Override
    public boolean autoCommitFailureClosesAllResultSets() throws java.sql.SQLException {
        // Transaction questions fail here just as the transaction calls of the connection base do,
        // so neither side reports any transaction behavior.
        throw new java.sql.SQLFeatureNotSupportedException("autoCommitFailureClosesAllResultSets");
    }

    @Override
    public boolean dataDefinitionCausesTransactionCommit() throws java.sql.SQLException {
        // Both data-definition questions fail the same way, so DDL behavior inside transactions
        // stays unanswered unless a subclass overrides both.
        throw new java.sql.SQLFeatureNotSupportedException("dataDefinitionCausesTransactionCommit");
    }

    @Override
    public boolean dataDefinitionIgnoredInTransactions() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("dataDefinitionIgnoredInTransactions");
    }

    @Override
    public boolean deletesAreDetected(int arg0) throws java.sql.SQLException {
        // The int result-set type is never read, so any value, valid or not, gives the same
        // exception; insertsAreDetected and updatesAreDetected follow this.
        throw new java.sql.SQLFeatureNotSupportedException("deletesAreDetected");
    }

    @Override
    public boolean doesMaxRowSizeIncludeBlobs() throws java.sql.SQLException {
        // getMaxRowSize also throws, so neither the row limit nor what it counts is reported.
        throw new java.sql.SQLFeatureNotSupportedException("doesMaxRowSizeIncludeBlobs");
    }

    @Override
    public boolean generatedKeyAlwaysReturned() throws java.sql.SQLException {
        // supportsGetGeneratedKeys further down also throws, so no question about generated keys
        // is answered here.
        throw new java.sql.SQLFeatureNotSupportedException("generatedKeyAlwaysReturned");
    }

    @Override
    public java.sql.ResultSet getAttributes(java.lang.String arg0, java.lang.String arg1, java.lang.String arg2, java.lang.String arg3) throws java.sql.SQLException {
        // The four pattern arguments are not read, so null or wildcard patterns end in the same
        // exception; every ResultSet lookup below behaves alike.
        throw new java.sql.SQLFeatureNotSupportedException("getAttributes");
    }

    @Override
    public java.sql.ResultSet getBestRowIdentifier(java.lang.String arg0, java.lang.String arg1, java.lang.String arg2, int arg3, boolean arg4) throws java.sql.SQLException {
        // The scope and nullable arguments are ignored, and no row identifier columns are
        // reported.
        throw new java.sql.SQLFeatureNotSupportedException("getBestRowIdentifier");
    }

    @Override
    public java.lang.String getCatalogSeparator() throws java.sql.SQLException {
        // The catalog separator and term both throw, so a caller building qualified names gets no
        // separator to use.
        throw new java.sql.SQLFeatureNotSupportedException("getCatalogSeparator");
    }

    @Override
    public java.lang.String getCatalogTerm() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("getCatalogTerm");
    }

    @Override
    public java.sql.ResultSet getCatalogs() throws java.sql.SQLException {
        // No ResultSet is returned, not even an empty one, so a caller that wants an empty list
        // must catch the exception.
        throw new java.sql.SQLFeatureNotSupportedException("getCatalogs");
    }

    @Override
    public java.sql.ResultSet getClientInfoProperties() throws java.sql.SQLException {
        // This matches the connection base, whose setClientInfo refuses every property.
        throw new java.sql.SQLFeatureNotSupportedException("getClientInfoProperties");
    }

    @Override
    public java.sql.ResultSet getColumnPrivileges(java.lang.String arg0, java.lang.String arg1, java.lang.String arg2, java.lang.String arg3) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("getColumnPrivileges");
    }

    @Override
    public java.sql.ResultSet getColumns(java.lang.String arg0, java.lang.String arg1, java.lang.String arg2, java.lang.String arg3) throws java.sql.SQLException {
        // Column lookup throws rather than returning an empty ResultSet, so column discovery
        // depends wholly on a subclass override.
        throw new java.sql.SQLFeatureNotSupportedException("getColumns");
    }

    @Override
    public java.sql.Connection getConnection() throws java.sql.SQLException {
        // The metadata gives no way back to its connection unless a subclass overrides this.
        throw new java.sql.SQLFeatureNotSupportedException("getConnection");
    }

    @Override
    public java.sql.ResultSet getCrossReference(java.lang.String arg0, java.lang.String arg1, java.lang.String arg2, java.lang.String arg3, java.lang.String arg4, java.lang.String arg5) throws java.sql.SQLException {
        // The six arguments naming the parent and foreign tables are ignored. No key relations are
        // reported, just as with getExportedKeys, getImportedKeys and getPrimaryKeys.
        throw new java.sql.SQLFeatureNotSupportedException("getCrossReference");
    }

    @Override
    public int getDatabaseMajorVersion() throws java.sql.SQLException {
        // The database major and minor versions throw, because these ints are declared with
        // SQLException, unlike the driver versions.
        throw new java.sql.SQLFeatureNotSupportedException("getDatabaseMajorVersion");
    }

    @Override
    public int getDatabaseMinorVersion() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("getDatabaseMinorVersion");
    }

    @Override
    public java.lang.String getDatabaseProductName() throws java.sql.SQLException {
        // Product name and version throw, so a caller that tells databases apart by name gets an
        // exception first.
        throw new java.sql.SQLFeatureNotSupportedException("getDatabaseProductName");
    }

    @Override
    public java.lang.String getDatabaseProductVersion() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("getDatabaseProductVersion");
    }

    @Override
    public int getDefaultTransactionIsolation() throws java.sql.SQLException {
        // No default isolation is reported, matching the connection's getTransactionIsolation.
        throw new java.sql.SQLFeatureNotSupportedException("getDefaultTransactionIsolation");
    }

    @Override
    public int getDriverMajorVersion() {
        // Returns 0 because this signature declares no SQLException, so throwing
        // SQLFeatureNotSupportedException would not compile. Together with the minor version, a
        // caller reads driver version 0.0.
        return 0;
    }

    @Override
    public int getDriverMinorVersion() {
        // The same reason as above: a checked exception cannot leave this signature, so 0 is the
        // fixed answer.
        return 0;
    }

    @Override
    public java.lang.String getDriverName() throws java.sql.SQLException {
        // Unlike the two int versions, the name and version text can throw, so a caller sees 0.0
        // from the numbers but an exception for the strings.
        throw new java.sql.SQLFeatureNotSupportedException("getDriverName");
    }

    @Override
    public java.lang.String getDriverVersion() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("getDriverVersion");
    }

    @Override
    public java.sql.ResultSet getExportedKeys(java.lang.String arg0, java.lang.String arg1, java.lang.String arg2) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("getExportedKeys");
    }

    @Override
    public java.lang.String getExtraNameCharacters() throws java.sql.SQLException {
        // No extra name characters are listed, so a caller cannot tell which characters need
        // quoting.
        throw new java.sql.SQLFeatureNotSupportedException("getExtraNameCharacters");
    }

    @Override
    public java.sql.ResultSet getFunctionColumns(java.lang.String arg0, java.lang.String arg1, java.lang.String arg2, java.lang.String arg3) throws java.sql.SQLException {
        // The function lookups ignore their patterns, and no function or function column rows are
        // returned.
        throw new java.sql.SQLFeatureNotSupportedException("getFunctionColumns");
    }

    @Override
    public java.sql.ResultSet getFunctions(java.lang.String arg0, java.lang.String arg1, java.lang.String arg2) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("getFunctions");
    }

    @Override
    public java.lang.String getIdentifierQuoteString() throws java.sql.SQLException {
        // No quote string is given, although the statement parser accepts double-quoted collection
        // names; a caller must know that quote on its own.
        throw new java.sql.SQLFeatureNotSupportedException("getIdentifierQuoteString");
    }

    @Override
    public java.sql.ResultSet getImportedKeys(java.lang.String arg0, java.lang.String arg1, java.lang.String arg2) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("getImportedKeys");
    }

    @Override
    public java.sql.ResultSet getIndexInfo(java.lang.String arg0, java.lang.String arg1, java.lang.String arg2, boolean arg3, boolean arg4) throws java.sql.SQLException {
        // The unique and approximate flags are not read, so every combination fails alike.
        throw new java.sql.SQLFeatureNotSupportedException("getIndexInfo");
    }

    @Override
    public int getJDBCMajorVersion() throws java.sql.SQLException {
        // Unlike the driver version, the JDBC version ints are declared with SQLException, so they
        // throw here.
        throw new java.sql.SQLFeatureNotSupportedException("getJDBCMajorVersion");
    }

    @Override
    public int getJDBCMinorVersion() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("getJDBCMinorVersion");
    }

    @Override
    public int getMaxBinaryLiteralLength() throws java.sql.SQLException {
        // The getMax limits throw rather than return 0, which in JDBC means no limit or an unknown
        // one, so a caller cannot read a limit at all.
        throw new java.sql.SQLFeatureNotSupportedException("getMaxBinaryLiteralLength");
    }

    @Override
    public int getMaxCatalogNameLength() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("getMaxCatalogNameLength");
    }

    @Override
    public int getMaxCharLiteralLength() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("getMaxCharLiteralLength");
    }

    @Override
    public int getMaxColumnNameLength() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("getMaxColumnNameLength");
    }

    @Override
    public int getMaxColumnsInGroupBy() throws java.sql.SQLException {
        // The column limits for GROUP BY, index, ORDER BY, select and table all fail alike.
        throw new java.sql.SQLFeatureNotSupportedException("getMaxColumnsInGroupBy");
    }

    @Override
    public int getMaxColumnsInIndex() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("getMaxColumnsInIndex");
    }

    @Override
    public int getMaxColumnsInOrderBy() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("getMaxColumnsInOrderBy");
    }

    @Override
    public int getMaxColumnsInSelect() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("getMaxColumnsInSelect");
    }

    @Override
    public int getMaxColumnsInTable() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("getMaxColumnsInTable");
    }

    /**
     * No connection limit is stated, so a pool cannot size itself from this answer.
     */
    @Override
    public int getMaxConnections() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("getMaxConnections");
    }

    @Override
    public int getMaxCursorNameLength() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("getMaxCursorNameLength");
    }

    @Override
    public int getMaxIndexLength() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("getMaxIndexLength");
    }

    @Override
    public int getMaxProcedureNameLength() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("getMaxProcedureNameLength");
    }

    @Override
    public int getMaxRowSize() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("getMaxRowSize");
    }

    @Override
    public int getMaxSchemaNameLength() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("getMaxSchemaNameLength");
    }

    /**
     * No length bound is stated for statement text, and the statement parser itself checks none.
     */
    @Override
    public int getMaxStatementLength() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("getMaxStatementLength");
    }

    @Override
    public int getMaxStatements() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("getMaxStatements");
    }

    @Override
    public int getMaxTableNameLength() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("getMaxTableNameLength");
    }

    @Override
    public int getMaxTablesInSelect() throws java.sql.SQLException {
        // The select grammar of the statement parser names one collection, but that count is not
        // reported here.
        throw new java.sql.SQLFeatureNotSupportedException("getMaxTablesInSelect");
    }

    @Override
    public int getMaxUserNameLength() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("getMaxUserNameLength");
    }

    /**
     * The numeric, string, system and time-date function lists all throw, so no comma-separated
     * list is returned, not even an empty one.
     */
    @Override
    public java.lang.String getNumericFunctions() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("getNumericFunctions");
    }

    @Override
    public java.sql.ResultSet getPrimaryKeys(java.lang.String arg0, java.lang.String arg1, java.lang.String arg2) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("getPrimaryKeys");
    }

    @Override
    public java.sql.ResultSet getProcedureColumns(java.lang.String arg0, java.lang.String arg1, java.lang.String arg2, java.lang.String arg3) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("getProcedureColumns");
    }

    /**
     * The procedure term throws, like the schema and catalog terms.
     */
    @Override
    public java.lang.String getProcedureTerm() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("getProcedureTerm");
    }

    @Override
    public java.sql.ResultSet getProcedures(java.lang.String arg0, java.lang.String arg1, java.lang.String arg2) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("getProcedures");
    }

    /**
     * rownum is accepted in where clauses by the statement parser, but it is not reported here as
     * a pseudo column.
     */
    @Override
    public java.sql.ResultSet getPseudoColumns(java.lang.String arg0, java.lang.String arg1, java.lang.String arg2, java.lang.String arg3) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("getPseudoColumns");
    }

    /**
     * No holdability is reported, matching the connection's getHoldability.
     */
    @Override
    public int getResultSetHoldability() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("getResultSetHoldability");
    }

    /**
     * Throws rather than returning a RowIdLifetime constant, so the caller gets no enum value at
     * all.
     */
    @Override
    public java.sql.RowIdLifetime getRowIdLifetime() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("getRowIdLifetime");
    }

    @Override
    public java.lang.String getSQLKeywords() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("getSQLKeywords");
    }

    /**
     * No SQLSTATE convention is reported, and the exceptions this class throws carry only a
     * message, with no SQLState.
     */
    @Override
    public int getSQLStateType() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("getSQLStateType");
    }

    @Override
    public java.lang.String getSchemaTerm() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("getSchemaTerm");
    }

    /**
     * Both getSchemas overloads throw with the same text, whatever the catalog and pattern hold.
     */
    @Override
    public java.sql.ResultSet getSchemas() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("getSchemas");
    }

    @Override
    public java.sql.ResultSet getSchemas(java.lang.String arg0, java.lang.String arg1) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("getSchemas");
    }

    /**
     * No escape string is given, and the lookups here never read their patterns, so none is used
     * by this class.
     */
    @Override
    public java.lang.String getSearchStringEscape() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("getSearchStringEscape");
    }

    @Override
    public java.lang.String getStringFunctions() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("getStringFunctions");
    }

    /**
     * The super-table and super-type lookups ignore their arguments, so no hierarchy is reported.
     */
    @Override
    public java.sql.ResultSet getSuperTables(java.lang.String arg0, java.lang.String arg1, java.lang.String arg2) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("getSuperTables");
    }

    @Override
    public java.sql.ResultSet getSuperTypes(java.lang.String arg0, java.lang.String arg1, java.lang.String arg2) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("getSuperTypes");
    }

    @Override
    public java.lang.String getSystemFunctions() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("getSystemFunctions");
    }

    @Override
    public java.sql.ResultSet getTablePrivileges(java.lang.String arg0, java.lang.String arg1, java.lang.String arg2) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("getTablePrivileges");
    }

    /**
     * No table types are listed, so a caller cannot learn a type name to pass to getTables.
     */
    @Override
    public java.sql.ResultSet getTableTypes() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("getTableTypes");
    }

    /**
     * The String[] of types is not read, null included. Listing collections through JDBC metadata
     * needs an override, while the statement text show collections is handled by the parser.
     */
    @Override
    public java.sql.ResultSet getTables(java.lang.String arg0, java.lang.String arg1, java.lang.String arg2, java.lang.String[] arg3) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("getTables");
    }

    @Override
    public java.lang.String getTimeDateFunctions() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("getTimeDateFunctions");
    }

    /**
     * No type rows are given, so a caller cannot map column types from here.
     */
    @Override
    public java.sql.ResultSet getTypeInfo() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("getTypeInfo");
    }

    /**
     * The int[] of type codes is not read, so null and any code list fail alike.
     */
    @Override
    public java.sql.ResultSet getUDTs(java.lang.String arg0, java.lang.String arg1, java.lang.String arg2, int[] arg3) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("getUDTs");
    }

    /**
     * The URL is not reported, and this class keeps none.
     */
    @Override
    public java.lang.String getURL() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("getURL");
    }

    @Override
    public java.lang.String getUserName() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("getUserName");
    }

    @Override
    public java.sql.ResultSet getVersionColumns(java.lang.String arg0, java.lang.String arg1, java.lang.String arg2) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("getVersionColumns");
    }

    /**
     * As with deletesAreDetected, the int type argument is ignored.
     */
    @Override
    public boolean insertsAreDetected(int arg0) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("insertsAreDetected");
    }

    @Override
    public boolean isCatalogAtStart() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("isCatalogAtStart");
    }

    /**
     * This gives the same answer as the connection's isReadOnly, which also throws.
     */
    @Override
    public boolean isReadOnly() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("isReadOnly");
    }

    /**
     * isWrapperFor fails for every class instead of returning false, and unwrap further down does
     * the same.
     */
    @Override
    public boolean isWrapperFor(java.lang.Class<?> arg0) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("isWrapperFor");
    }

    @Override
    public boolean locatorsUpdateCopy() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("locatorsUpdateCopy");
    }

    /**
     * The null-handling questions give no answer, so a caller cannot predict how nulls combine or
     * sort.
     */
    @Override
    public boolean nullPlusNonNullIsNull() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("nullPlusNonNullIsNull");
    }

    /**
     * All four null-sorting questions throw, so where nulls fall in an ordering stays unreported.
     */
    @Override
    public boolean nullsAreSortedAtEnd() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("nullsAreSortedAtEnd");
    }

    @Override
    public boolean nullsAreSortedAtStart() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("nullsAreSortedAtStart");
    }

    @Override
    public boolean nullsAreSortedHigh() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("nullsAreSortedHigh");
    }

    @Override
    public boolean nullsAreSortedLow() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("nullsAreSortedLow");
    }

    /**
     * The visibility questions for others' changes ignore their int type, and the own-change
     * questions below do the same.
     */
    @Override
    public boolean othersDeletesAreVisible(int arg0) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("othersDeletesAreVisible");
    }

    @Override
    public boolean othersInsertsAreVisible(int arg0) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("othersInsertsAreVisible");
    }

    @Override
    public boolean othersUpdatesAreVisible(int arg0) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("othersUpdatesAreVisible");
    }

    @Override
    public boolean ownDeletesAreVisible(int arg0) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("ownDeletesAreVisible");
    }

    @Override
    public boolean ownInsertsAreVisible(int arg0) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("ownInsertsAreVisible");
    }

    @Override
    public boolean ownUpdatesAreVisible(int arg0) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("ownUpdatesAreVisible");
    }

    /**
     * The six identifier-case questions throw. The parser keeps a collection name exactly as
     * written once quotes are removed, but that is not reported here.
     */
    @Override
    public boolean storesLowerCaseIdentifiers() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("storesLowerCaseIdentifiers");
    }

    @Override
    public boolean storesLowerCaseQuotedIdentifiers() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("storesLowerCaseQuotedIdentifiers");
    }

    @Override
    public boolean storesMixedCaseIdentifiers() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("storesMixedCaseIdentifiers");
    }

    @Override
    public boolean storesMixedCaseQuotedIdentifiers() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("storesMixedCaseQuotedIdentifiers");
    }

    @Override
    public boolean storesUpperCaseIdentifiers() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("storesUpperCaseIdentifiers");
    }

    @Override
    public boolean storesUpperCaseQuotedIdentifiers() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("storesUpperCaseQuotedIdentifiers");
    }

    /**
     * None of the three ANSI92 levels is claimed or denied.
     */
    @Override
    public boolean supportsANSI92EntryLevelSQL() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("supportsANSI92EntryLevelSQL");
    }

    @Override
    public boolean supportsANSI92FullSQL() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("supportsANSI92FullSQL");
    }

    @Override
    public boolean supportsANSI92IntermediateSQL() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("supportsANSI92IntermediateSQL");
    }

    /**
     * The ALTER TABLE questions throw, like every other DDL question.
     */
    @Override
    public boolean supportsAlterTableWithAddColumn() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("supportsAlterTableWithAddColumn");
    }

    @Override
    public boolean supportsAlterTableWithDropColumn() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("supportsAlterTableWithDropColumn");
    }

    /**
     * Batch update support is left unanswered, so a caller cannot choose between batching and
     * single statements from here.
     */
    @Override
    public boolean supportsBatchUpdates() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("supportsBatchUpdates");
    }

    /**
     * The five catalogs-in questions all fail alike, like the schemas-in group further down.
     */
    @Override
    public boolean supportsCatalogsInDataManipulation() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("supportsCatalogsInDataManipulation");
    }

    @Override
    public boolean supportsCatalogsInIndexDefinitions() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("supportsCatalogsInIndexDefinitions");
    }

    @Override
    public boolean supportsCatalogsInPrivilegeDefinitions() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("supportsCatalogsInPrivilegeDefinitions");
    }

    @Override
    public boolean supportsCatalogsInProcedureCalls() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("supportsCatalogsInProcedureCalls");
    }

    @Override
    public boolean supportsCatalogsInTableDefinitions() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("supportsCatalogsInTableDefinitions");
    }

    /**
     * The select grammar of the parser has no alias syntax, but aliasing is not reported here.
     */
    @Override
    public boolean supportsColumnAliasing() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("supportsColumnAliasing");
    }

    @Override
    public boolean supportsConvert() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("supportsConvert");
    }

    /**
     * The two int type codes are not read, so every pair fails alike, just as the no-argument form
     * does.
     */
    @Override
    public boolean supportsConvert(int arg0, int arg1) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("supportsConvert");
    }

    /**
     * Neither minimum, core nor extended grammar is claimed.
     */
    @Override
    public boolean supportsCoreSQLGrammar() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("supportsCoreSQLGrammar");
    }

    /**
     * The subquery and correlation questions throw, though the parser's grammar has no subqueries.
     */
    @Override
    public boolean supportsCorrelatedSubqueries() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("supportsCorrelatedSubqueries");
    }

    /**
     * Both transaction-mix questions fail, in line with supportsTransactions below.
     */
    @Override
    public boolean supportsDataDefinitionAndDataManipulationTransactions() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("supportsDataDefinitionAndDataManipulationTransactions");
    }

    @Override
    public boolean supportsDataManipulationTransactionsOnly() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("supportsDataManipulationTransactionsOnly");
    }

    @Override
    public boolean supportsDifferentTableCorrelationNames() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("supportsDifferentTableCorrelationNames");
    }

    /**
     * The ORDER BY questions throw, and the parser's grammar has no ORDER BY clause.
     */
    @Override
    public boolean supportsExpressionsInOrderBy() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("supportsExpressionsInOrderBy");
    }

    @Override
    public boolean supportsExtendedSQLGrammar() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("supportsExtendedSQLGrammar");
    }

    /**
     * All join questions throw, and the parser names one collection per select.
     */
    @Override
    public boolean supportsFullOuterJoins() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("supportsFullOuterJoins");
    }

    @Override
    public boolean supportsGetGeneratedKeys() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("supportsGetGeneratedKeys");
    }

    /**
     * The three GROUP BY questions fail alike.
     */
    @Override
    public boolean supportsGroupBy() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("supportsGroupBy");
    }

    @Override
    public boolean supportsGroupByBeyondSelect() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("supportsGroupByBeyondSelect");
    }

    @Override
    public boolean supportsGroupByUnrelated() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("supportsGroupByUnrelated");
    }

    @Override
    public boolean supportsIntegrityEnhancementFacility() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("supportsIntegrityEnhancementFacility");
    }

    /**
     * The LIKE escape question throws, and the parser's where clause has no LIKE form.
     */
    @Override
    public boolean supportsLikeEscapeClause() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("supportsLikeEscapeClause");
    }

    @Override
    public boolean supportsLimitedOuterJoins() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("supportsLimitedOuterJoins");
    }

    @Override
    public boolean supportsMinimumSQLGrammar() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("supportsMinimumSQLGrammar");
    }

    /**
     * The mixed-case questions throw, like the stores questions above.
     */
    @Override
    public boolean supportsMixedCaseIdentifiers() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("supportsMixedCaseIdentifiers");
    }

    @Override
    public boolean supportsMixedCaseQuotedIdentifiers() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("supportsMixedCaseQuotedIdentifiers");
    }

    /**
     * The multiple-result questions throw, so a caller cannot learn whether more than one result
     * may be open.
     */
    @Override
    public boolean supportsMultipleOpenResults() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("supportsMultipleOpenResults");
    }

    @Override
    public boolean supportsMultipleResultSets() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("supportsMultipleResultSets");
    }

    @Override
    public boolean supportsMultipleTransactions() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("supportsMultipleTransactions");
    }

    /**
     * Named parameters are left unanswered, and the connection base refuses every prepareCall.
     */
    @Override
    public boolean supportsNamedParameters() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("supportsNamedParameters");
    }

    @Override
    public boolean supportsNonNullableColumns() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("supportsNonNullableColumns");
    }

    /**
     * All four open-across-commit and open-across-rollback questions fail alike.
     */
    @Override
    public boolean supportsOpenCursorsAcrossCommit() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("supportsOpenCursorsAcrossCommit");
    }

    @Override
    public boolean supportsOpenCursorsAcrossRollback() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("supportsOpenCursorsAcrossRollback");
    }

    @Override
    public boolean supportsOpenStatementsAcrossCommit() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("supportsOpenStatementsAcrossCommit");
    }

    @Override
    public boolean supportsOpenStatementsAcrossRollback() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("supportsOpenStatementsAcrossRollback");
    }

    @Override
    public boolean supportsOrderByUnrelated() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("supportsOrderByUnrelated");
    }

    @Override
    public boolean supportsOuterJoins() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("supportsOuterJoins");
    }

    /**
     * The positioned delete and update questions throw, like select for update below.
     */
    @Override
    public boolean supportsPositionedDelete() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("supportsPositionedDelete");
    }

    @Override
    public boolean supportsPositionedUpdate() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("supportsPositionedUpdate");
    }

    /**
     * Both int arguments are ignored, so no type and concurrency pair is confirmed.
     */
    @Override
    public boolean supportsResultSetConcurrency(int arg0, int arg1) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("supportsResultSetConcurrency");
    }

    @Override
    public boolean supportsResultSetHoldability(int arg0) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("supportsResultSetHoldability");
    }

    /**
     * Neither forward-only nor scrollable types are confirmed, because the int is never read.
     */
    @Override
    public boolean supportsResultSetType(int arg0) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("supportsResultSetType");
    }

    /**
     * Savepoint support is left unanswered, and the connection base refuses setSavepoint.
     */
    @Override
    public boolean supportsSavepoints() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("supportsSavepoints");
    }

    /**
     * The five schemas-in questions fail alike.
     */
    @Override
    public boolean supportsSchemasInDataManipulation() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("supportsSchemasInDataManipulation");
    }

    @Override
    public boolean supportsSchemasInIndexDefinitions() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("supportsSchemasInIndexDefinitions");
    }

    @Override
    public boolean supportsSchemasInPrivilegeDefinitions() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("supportsSchemasInPrivilegeDefinitions");
    }

    @Override
    public boolean supportsSchemasInProcedureCalls() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("supportsSchemasInProcedureCalls");
    }

    @Override
    public boolean supportsSchemasInTableDefinitions() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("supportsSchemasInTableDefinitions");
    }

    @Override
    public boolean supportsSelectForUpdate() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("supportsSelectForUpdate");
    }

    /**
     * No statement pooling is reported either way.
     */
    @Override
    public boolean supportsStatementPooling() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("supportsStatementPooling");
    }

    /**
     * Both stored-routine questions throw, and the connection base refuses every prepareCall.
     */
    @Override
    public boolean supportsStoredFunctionsUsingCallSyntax() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("supportsStoredFunctionsUsingCallSyntax");
    }

    @Override
    public boolean supportsStoredProcedures() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("supportsStoredProcedures");
    }

    /**
     * The four subquery questions fail alike.
     */
    @Override
    public boolean supportsSubqueriesInComparisons() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("supportsSubqueriesInComparisons");
    }

    @Override
    public boolean supportsSubqueriesInExists() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("supportsSubqueriesInExists");
    }

    @Override
    public boolean supportsSubqueriesInIns() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("supportsSubqueriesInIns");
    }

    @Override
    public boolean supportsSubqueriesInQuantifieds() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("supportsSubqueriesInQuantifieds");
    }

    /**
     * The correlation-name question throws, and the parser's grammar takes no table alias.
     */
    @Override
    public boolean supportsTableCorrelationNames() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("supportsTableCorrelationNames");
    }

    /**
     * The level int is not read, so every isolation level gets the same exception.
     */
    @Override
    public boolean supportsTransactionIsolationLevel(int arg0) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("supportsTransactionIsolationLevel");
    }

    /**
     * The core transaction question is unanswered, which matches commit and rollback throwing in
     * the connection base.
     */
    @Override
    public boolean supportsTransactions() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("supportsTransactions");
    }

    /**
     * Neither UNION nor UNION ALL is confirmed, and the parser has no such syntax.
     */
    @Override
    public boolean supportsUnion() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("supportsUnion");
    }

    @Override
    public boolean supportsUnionAll() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("supportsUnionAll");
    }

    @Override
    public <T> T unwrap(java.lang.Class<T> arg0) throws java.sql.SQLException {
        // unwrap fails for every class, because the argument is never compared.
        throw new java.sql.SQLFeatureNotSupportedException("unwrap");
    }

    @Override
    public boolean updatesAreDetected(int arg0) throws java.sql.SQLException {
        // As with the other detection questions, the int type argument is ignored.
        throw new java.sql.SQLFeatureNotSupportedException("updatesAreDetected");
    }

    @Override
    public boolean usesLocalFilePerTable() throws java.sql.SQLException {
        // The two local-file questions end the list and fail the same way as the rest.
        throw new java.sql.SQLFeatureNotSupportedException("usesLocalFilePerTable");
    }

    @Override
    public boolean usesLocalFiles() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("usesLocalFiles");
    }
}
