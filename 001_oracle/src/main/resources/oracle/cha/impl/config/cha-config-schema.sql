-- The configuration tables of the cluster health repository that oracle.cha.impl.config reads and
-- writes with plain SQL (targets, global targets, models and their attributes). One statement per
-- line. The repository's stored procedures and functions (model creation, monitoring history) are
-- not part of it.
CREATE TABLE cha_global_config_tbl (containertype VARCHAR(64) NOT NULL, containername VARCHAR(256) NOT NULL, config VARCHAR(64), currentmodel VARCHAR(256), PRIMARY KEY (containertype, containername))
CREATE TABLE cha_target_config_tbl (target_type VARCHAR(64) NOT NULL, containername VARCHAR(256) NOT NULL, serverpool_name VARCHAR(256), host_name VARCHAR(256), config VARCHAR(64), currentmodel VARCHAR(256), UNIQUE (target_type, containername, serverpool_name, host_name))
CREATE TABLE cha_model_config_tbl (model_id INTEGER PRIMARY KEY, target_type VARCHAR(64), containername VARCHAR(256), host_name VARCHAR(256), label VARCHAR(256) NOT NULL, proj_name VARCHAR(256))
CREATE TABLE cha_attributes_tbl (model_id INTEGER NOT NULL REFERENCES cha_model_config_tbl (model_id), attr_name VARCHAR(64) NOT NULL, attr_value VARCHAR(4000), PRIMARY KEY (model_id, attr_name))
