/*
 * Turns a comma-separated criteria string into a MongoDB query document. The constructor drops a
 * leading brace, splits the rest on commas and builds one Criterion per piece; getQuery then
 * combines their keys and values.
 */
package oracle.dbtools.thirdparty.mongodb.jdbc;

import com.mongodb.BasicDBObject;
import com.mongodb.DBObject;

import java.util.ArrayList;
import java.util.List;

public class Criteria {
	private String _criteriaStr = null;
	ArrayList<Criterion> _criteria = new ArrayList<Criterion>();

	public Criteria (String criteria) {
		criteria = criteria.trim();
		if (criteria.startsWith("{")) {
			// remove leading brace
			criteria = criteria.substring(1, criteria.length());
		}
		_criteriaStr = criteria;
		String[] critStr = criteria.split(",");
		for (String critString : critStr) {
			_criteria.add(new Criterion(critString));
		}
	}

	public DBObject getQuery () {
		DBObject res = new BasicDBObject();
		// One criterion becomes {key: value}, while two or more become {$and: [{k1: v1}, {k2:
		// v2}]}.
		if (_criteria.size() == 1) {
			res.put(_criteria.get(0).getKey(),_criteria.get(0).getValue());
		} else {
			List allCrits = new ArrayList();
			for (Criterion crit : _criteria) {
				allCrits.add(new BasicDBObject(crit.getKey(),crit.getValue()));
			}
			res.put("$and",allCrits);
		}
		return res;
	}
}
