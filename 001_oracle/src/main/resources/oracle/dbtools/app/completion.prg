-- The queries of the SQL completer over the parse of the text being typed.
-- The tables of the narrowest query block around the cursor and their aliases.
"table_alias in narrowest qb": [table) query_table_expression & [alias) identifier;
