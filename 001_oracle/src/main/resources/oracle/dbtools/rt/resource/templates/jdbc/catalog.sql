-- The catalog of RESTful services that the resource templates dispatcher reads: modules, their
-- templates, the handlers of each template (one a method) and the handlers' parameters, and the
-- view wwv_flow_rt$services that joins them. Plain SQL; security_group_id is the workspace
-- (tenant) that owns a row, 10 the shared (internal) one.
create table wwv_flow_rt$modules (
  id numeric primary key,
  security_group_id numeric not null,
  name varchar(255) not null,
  uri_prefix varchar(255),
  parsing_schema varchar(128),
  origins_allowed varchar(4000),
  items_per_page numeric default 25,
  status varchar(30) default 'PUBLISHED',
  comments varchar(4000),
  guid varchar(64),
  created_by varchar(255),
  created_on timestamp,
  updated_by varchar(255),
  updated_on timestamp,
  row_version numeric default 1
);
create table wwv_flow_rt$templates (
  id numeric primary key,
  security_group_id numeric not null,
  module_id numeric not null references wwv_flow_rt$modules(id),
  uri_template varchar(600) not null,
  priority numeric default 0,
  etag_type varchar(30) default 'HASH',
  etag_query varchar(4000),
  privilege_id numeric,
  comments varchar(4000),
  guid varchar(64),
  created_by varchar(255),
  created_on timestamp,
  updated_by varchar(255),
  updated_on timestamp,
  row_version numeric default 1
);
create table wwv_flow_rt$handlers (
  id numeric primary key,
  security_group_id numeric not null,
  template_id numeric not null references wwv_flow_rt$templates(id),
  source_type varchar(30) not null,
  format varchar(30) default 'DEFAULT',
  method varchar(10) not null,
  mimes_allowed varchar(4000),
  items_per_page numeric,
  require_https varchar(3) default 'NO',
  source text,
  comments varchar(4000),
  guid varchar(64),
  created_by varchar(255),
  created_on timestamp,
  updated_by varchar(255),
  updated_on timestamp,
  row_version numeric default 1
);
create table wwv_flow_rt$parameters (
  id numeric primary key,
  security_group_id numeric not null,
  handler_id numeric not null references wwv_flow_rt$handlers(id),
  name varchar(255) not null,
  bind_variable_name varchar(255),
  source_type varchar(30) default 'HEADER',
  access_method varchar(10) default 'IN',
  param_type varchar(30) default 'STRING',
  comments varchar(4000)
);
create view wwv_flow_rt$services as
select m.id module_id, m.name module_name, m.uri_prefix module_uri_prefix,
       m.parsing_schema module_parsing_schema, m.origins_allowed module_origins_allowed,
       coalesce(h.items_per_page, m.items_per_page) items_per_page,
       t.id template_id, t.uri_template template_uri_template, t.priority template_priority,
       t.etag_type template_etag_type, t.etag_query template_etag_query, t.privilege_id,
       h.id handler_id, h.source_type handler_source_type, h.format handler_format,
       h.method handler_method, h.mimes_allowed handler_mimes_allowed,
       h.require_https handler_require_https, h.source handler_source,
       t.security_group_id
  from wwv_flow_rt$modules m
  join wwv_flow_rt$templates t on t.module_id = m.id and t.security_group_id = m.security_group_id
  join wwv_flow_rt$handlers h on h.template_id = t.id and h.security_group_id = t.security_group_id
 where m.status = 'PUBLISHED';
