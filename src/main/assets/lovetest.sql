-- Love Test asset database (src/main/assets/lovetest.db is built from this file:
--   python3 -c "import sqlite3;c=sqlite3.connect('lovetest.db');c.executescript(open('lovetest.sql').read());c.commit()"
-- The local web service engine (app.query.LocalWsProcessor / QueryBuilder) reads its flows from
-- sys_ws_master / sys_ws_flow / sys_ws_params; the app's own data lives in rating_dummy, language and dates.
--
-- sys_ws_master: one row per web service; vWSFunction is the name screens pass to callLocalApi,
--   iWSFlowId the first step.
-- sys_ws_flow: the steps. eFlowType (any case): Query, Notify_Email, Push_Notification_1, PushNotify,
--   Function, Condition, Finish, StartLoop, EndLoop, RAC, Break, Continue, Variable.
--   tSettingsJSON holds the step's settings; iChildTrueFlowId is the next step (NULL ends the flow),
--   iChildFalseFlowId the next step when a Condition fails.
-- sys_ws_params: the request parameters each web service takes (read by the engine, informative only).
--
-- tSettingsJSON of a Query step: {"query":{"main_type":"Custom","custom_query":"SQL","max_rec":"1"}} or
--   {"query":{"query_type":"Select|Update|Delete|Insert",...},"query_tables":{...},"query_fields":{...}};
--   {%REQUEST.name%} in a query or field value is replaced by the request parameter "name".
-- tSettingsJSON of a Finish step: {"output_keys":["<label of a Query step>"],"setting_fields":{"success":"1",...}};
--   the answer is [{"data":[rows of that step],"settings":{setting_fields}}].
-- Condition/Break/Continue operands (operand_1/operand_2): QUERY, VARIABLE, STATIC or DEVICE.

PRAGMA user_version = 0;

CREATE TABLE sys_ws_master (
    iWSMasterId INTEGER PRIMARY KEY,
    vWSFunction TEXT NOT NULL UNIQUE,
    iWSFlowId INTEGER
);

CREATE TABLE sys_ws_flow (
    iWSFlowId INTEGER PRIMARY KEY,
    iWSMasterId INTEGER NOT NULL,
    eFlowType TEXT NOT NULL,
    vFlowLabel TEXT,
    tSettingsJSON TEXT,
    iChildTrueFlowId INTEGER,
    iChildFalseFlowId INTEGER
);

CREATE TABLE sys_ws_params (
    iWSParamsId INTEGER PRIMARY KEY,
    iWSMasterId INTEGER NOT NULL,
    vParamName TEXT NOT NULL
);

-- App data ---------------------------------------------------------------

-- A/B case the start screen stores as session key "ratingdummy".
CREATE TABLE rating_dummy (
    id INTEGER PRIMARY KEY,
    value TEXT NOT NULL
);
INSERT INTO rating_dummy (id, value) VALUES (1, '1');

-- The languages of the language screen, in the screen's order.
CREATE TABLE language (
    code TEXT PRIMARY KEY,
    name TEXT NOT NULL,
    english TEXT NOT NULL,
    sort_order INTEGER NOT NULL
);
INSERT INTO language (code, name, english, sort_order) VALUES
    ('EN', 'English', 'English', 1),
    ('PT', 'Português', 'Portuguese', 2),
    ('ES', 'Español', 'Spanish', 3),
    ('FR', 'Français', 'French', 4),
    ('DE', 'Deutsch', 'German', 5),
    ('IT', 'Italiano', 'Italian', 6),
    ('RU', 'Русский', 'Russian', 7),
    ('ID', 'Bahasa Indonesia', 'Indonesian', 8),
    ('TR', 'Türkçe', 'Turkish', 9),
    ('JA', '日本語', 'Japanese', 10),
    ('KO', '한국어', 'Korean', 11),
    ('MS', 'Bahasa Melayu', 'Malay', 12),
    ('VI', 'Tiếng Việt', 'Vietnamese', 13),
    ('PL', 'Polski', 'Polish', 14);

-- Results the result screens log (Date = the score, Title = your name, Field1 = the friend's name,
-- Field2 = the quiz set, Field3 = the quiz name, Field4 = category + "_2").
CREATE TABLE dates (
    id INTEGER PRIMARY KEY AUTOINCREMENT,
    Date TEXT,
    Title TEXT,
    Category TEXT,
    Field1 TEXT,
    Field2 TEXT,
    Field3 TEXT,
    Field4 TEXT
);

-- Web services -----------------------------------------------------------

INSERT INTO sys_ws_master (iWSMasterId, vWSFunction, iWSFlowId) VALUES
    (1, 'rating_dummy', 1),
    (2, 'language', 3),
    (3, 'insert_dates', 5);

-- rating_dummy: answers success = 1 and rd_rating_dummy = the case value.
INSERT INTO sys_ws_flow (iWSFlowId, iWSMasterId, eFlowType, vFlowLabel, tSettingsJSON, iChildTrueFlowId, iChildFalseFlowId) VALUES
    (1, 1, 'Query', 'rating',
     '{"query":{"main_type":"Custom","custom_query":"SELECT value AS rd_rating_dummy FROM rating_dummy ORDER BY id LIMIT 1","max_rec":"1"}}',
     2, NULL),
    (2, 1, 'Finish', 'finish',
     '{"output_keys":["rating"],"setting_fields":{"success":"1","message":"Success"}}',
     NULL, NULL);

-- language: one row per language with l_code, l_name, l_english.
INSERT INTO sys_ws_flow (iWSFlowId, iWSMasterId, eFlowType, vFlowLabel, tSettingsJSON, iChildTrueFlowId, iChildFalseFlowId) VALUES
    (3, 2, 'Query', 'language',
     '{"query":{"query_type":"Select","where_operator":"AND"},"query_tables":{"table_name":"language","table_alias":"l"},"query_fields":{"select_field":[{"display_in_query":"l.code","field_code":"l_code"},{"display_in_query":"l.name","field_code":"l_name"},{"display_in_query":"l.english","field_code":"l_english"}],"order_field":[{"display_in_query":"l.sort_order","value":"ASC"}]}}',
     4, NULL),
    (4, 2, 'Finish', 'finish',
     '{"output_keys":["language"],"setting_fields":{"success":"1","message":"Success"}}',
     NULL, NULL);

-- insert_dates: inserts the request's Date, Title, Category, Field1..Field4 into dates; answers success = 1.
INSERT INTO sys_ws_flow (iWSFlowId, iWSMasterId, eFlowType, vFlowLabel, tSettingsJSON, iChildTrueFlowId, iChildFalseFlowId) VALUES
    (5, 3, 'Query', 'insert',
     '{"query":{"query_type":"Insert","result_field_param":"id"},"query_tables":{"table_name":"dates","table_alias":"d"},"query_fields":{"insert_field":[{"display_in_query":"Date","value":"{%REQUEST.Date%}"},{"display_in_query":"Title","value":"{%REQUEST.Title%}"},{"display_in_query":"Category","value":"{%REQUEST.Category%}"},{"display_in_query":"Field1","value":"{%REQUEST.Field1%}"},{"display_in_query":"Field2","value":"{%REQUEST.Field2%}"},{"display_in_query":"Field3","value":"{%REQUEST.Field3%}"},{"display_in_query":"Field4","value":"{%REQUEST.Field4%}"}]}}',
     6, NULL),
    (6, 3, 'Finish', 'finish',
     '{"output_keys":["insert"],"setting_fields":{"success":"1","message":"Records inserted successfully."}}',
     NULL, NULL);

INSERT INTO sys_ws_params (iWSParamsId, iWSMasterId, vParamName) VALUES
    (1, 3, 'Date'),
    (2, 3, 'Title'),
    (3, 3, 'Category'),
    (4, 3, 'Field1'),
    (5, 3, 'Field2'),
    (6, 3, 'Field3'),
    (7, 3, 'Field4');
