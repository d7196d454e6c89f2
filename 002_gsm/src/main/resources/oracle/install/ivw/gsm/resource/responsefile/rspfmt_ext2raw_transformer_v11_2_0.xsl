<?xml version="1.0" encoding="UTF-8"?>
<!-- The name=value file, read as properties/entry elements, to the raw response file; the version line is dropped. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform"
                xmlns="/oracle/install/rspfmt_gsminstall_response_schema_v12.2.0">
  <xsl:template match="/properties">
    <responseFile>
      <xsl:for-each select="entry[@key != 'responseFileVersion']">
        <entry key="{@key}"><xsl:value-of select="."/></entry>
      </xsl:for-each>
    </responseFile>
  </xsl:template>
</xsl:stylesheet>
