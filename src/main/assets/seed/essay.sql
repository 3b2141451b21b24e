-- Rows of the essay tables (ModelEssaysFull, ModelEssaysPro); run once when the database is made.
-- Essays_Pro_Content.topicSub is "<topic>_<n>" for the topic's n-th sample; words are comma-separated.
INSERT INTO Essays_Full (type, title, content, liked) VALUES ('Agree or Disagree', 'Students should work part-time while studying', '<p>I agree that students should have a part-time job.</p><p>A job teaches them to plan their time and to value money.</p>', 0);
INSERT INTO Essays_Full (type, title, content, liked) VALUES ('Agree or Disagree', 'Television has done more harm than good', '<p>I disagree with this statement.</p><p>Television brings news and learning into every home.</p>', 0);
INSERT INTO Essays_Full (type, title, content, liked) VALUES ('Agree or Disagree', 'It is better to work in a team than alone', '<p>I agree, because a team shares ideas and work.</p>', 0);
INSERT INTO Essays_Full (type, title, content, liked) VALUES ('Preference', 'Living in a city or in the countryside', '<p>I prefer to live in a city.</p><p>It offers more jobs, schools and hospitals.</p>', 0);
INSERT INTO Essays_Full (type, title, content, liked) VALUES ('Preference', 'Studying alone or with a group', '<p>I prefer to study with a group.</p><p>Friends explain what I do not understand.</p>', 0);
INSERT INTO Essays_Pro_Topic (topic, title, totalContent) VALUES (1, 'Education', 2);
INSERT INTO Essays_Pro_Topic (topic, title, totalContent) VALUES (2, 'Technology', 2);
INSERT INTO Essays_Pro_Content (title, topic, topicSub, content, words, liked) VALUES ('Should university be free?', 1, '1_1', '<p>Free university gives every student the same chance.</p>', 'tuition,opportunity', 0);
INSERT INTO Essays_Pro_Content (title, topic, topicSub, content, words, liked) VALUES ('Are exams the best way to test students?', 1, '1_2', '<p>Exams measure memory more than skill.</p>', 'assess,memorize', 0);
INSERT INTO Essays_Pro_Content (title, topic, topicSub, content, words, liked) VALUES ('Do phones make people less social?', 2, '2_1', '<p>Phones connect friends who live far apart.</p>', 'device,isolate', 0);
INSERT INTO Essays_Pro_Content (title, topic, topicSub, content, words, liked) VALUES ('Will computers replace teachers?', 2, '2_2', '<p>Computers help teachers but cannot replace them.</p>', 'replace,guidance', 0);
INSERT INTO Essays_Pro_Words (word, meaning) VALUES ('tuition', 'money paid for teaching');
INSERT INTO Essays_Pro_Words (word, meaning) VALUES ('opportunity', 'a chance to do something');
INSERT INTO Essays_Pro_Words (word, meaning) VALUES ('assess', 'to judge the quality of something');
INSERT INTO Essays_Pro_Words (word, meaning) VALUES ('memorize', 'to learn by heart');
INSERT INTO Essays_Pro_Words (word, meaning) VALUES ('device', 'a machine made for a purpose');
INSERT INTO Essays_Pro_Words (word, meaning) VALUES ('isolate', 'to keep apart from others');
INSERT INTO Essays_Pro_Words (word, meaning) VALUES ('replace', 'to take the place of');
INSERT INTO Essays_Pro_Words (word, meaning) VALUES ('guidance', 'help and advice');
