<?xml version="1.0" encoding="UTF-8"?>
<!-- Raw response file to the name=value file that users edit. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform"
                xmlns:r="/oracle/install/rspfmt_gsminstall_response_schema_v12.2.0">
  <xsl:output method="text"/>
  <xsl:template match="/r:responseFile">
    <xsl:text>responseFileVersion=</xsl:text>
    <xsl:value-of select="namespace-uri()"/>
    <xsl:text>&#10;</xsl:text>
    <xsl:for-each select="r:entry">
      <xsl:value-of select="@key"/>
      <xsl:text>=</xsl:text>
      <xsl:value-of select="."/>
      <xsl:text>&#10;</xsl:text>
    </xsl:for-each>
  </xsl:template>
</xsl:stylesheet>
