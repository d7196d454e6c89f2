/*
 * Turns each query result row into a JDBCURITemplate, so candidate rows can be matched against
 * request paths.
 */
package oracle.dbtools.rt.resource.templates.jdbc;

import oracle.dbtools.common.query.ResultRow;
import oracle.dbtools.common.util.Transform;

final class AsTemplate implements Transform<ResultRow, JDBCURITemplate> {

	@Override
	public JDBCURITemplate apply(final ResultRow row) {
		return new JDBCURITemplate(row);
	}
	
}
