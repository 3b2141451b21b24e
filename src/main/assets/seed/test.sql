-- TOEFL tests: questions of the practice tests (Test, by Lesson.lesson_number), the reading tests
-- (Test_Reading_Lesson and Test_Reading) and the category tests (Test_Other_Lesson and Test_Other;
-- cat_id 1 sentence, 2 incorrect word, 3 synonyms). answer holds the text of the right option.
INSERT INTO Test (test_number, question, option1, option2, option3, option4, answer) VALUES ('1', 'The Rocky Mountains ____ from Canada to New Mexico.', 'stretching', 'stretch', 'which stretch', 'to stretch', 'stretch');
INSERT INTO Test (test_number, question, option1, option2, option3, option4, answer) VALUES ('1', 'Not until the 1850s ____ a popular sport in the United States.', 'baseball became', 'became baseball', 'did baseball become', 'baseball did become', 'did baseball become');
INSERT INTO Test (test_number, question, option1, option2, option3, option4, answer) VALUES ('1', 'Honey bees communicate ____ a series of dances.', 'by means of', 'means of', 'by mean', 'the means by', 'by means of');
INSERT INTO Test (test_number, question, option1, option2, option3, option4, answer) VALUES ('1', 'Glass is made ____ sand is heated with soda and lime.', 'what', 'when', 'which', 'that it', 'when');
INSERT INTO Test (test_number, question, option1, option2, option3, option4, answer) VALUES ('2', 'The planet Mercury is ____ to the Sun.', 'the most close', 'closer', 'the closest', 'closest than', 'the closest');
INSERT INTO Test (test_number, question, option1, option2, option3, option4, answer) VALUES ('2', 'Oxygen and hydrogen ____ to form water.', 'combine', 'combining', 'to combine', 'is combined', 'combine');
INSERT INTO Test (test_number, question, option1, option2, option3, option4, answer) VALUES ('2', 'A thermometer is an instrument ____ temperature.', 'measures', 'that measures', 'it measures', 'measuring it', 'that measures');
INSERT INTO Test (test_number, question, option1, option2, option3, option4, answer) VALUES ('2', 'Most of the desert receives ____ rain each year.', 'few', 'a few', 'little', 'many', 'little');

INSERT INTO Test_Reading_Lesson (lesson_number, score, total_ques, content) VALUES (1, 0, 3, '<p>The first bicycles had no pedals. Riders pushed them along with their feet. In the 1860s pedals were fixed to the front wheel, and the front wheel grew larger so that one turn of the pedals carried the rider further.</p><p>These high wheelers were fast but dangerous. The safety bicycle of the 1880s had two wheels of the same size and a chain to the back wheel, and it is the shape most bicycles still have today.</p>');
INSERT INTO Test_Reading_Lesson (lesson_number, score, total_ques, content) VALUES (2, 0, 3, '<p>Coral reefs are built by tiny animals called polyps. Each polyp makes a hard cup of limestone around its soft body. When it dies the cup remains, and new polyps grow on top of it.</p><p>Reefs grow only in warm, clear and shallow water, because the polyps live together with small plants that need sunlight. Although reefs cover a very small part of the ocean floor, about a quarter of all sea life depends on them.</p>');
INSERT INTO Test_Reading (test_number, question, option1, option2, option3, option4, answer) VALUES ('1', 'How did riders move the first bicycles?', 'With pedals', 'With a chain', 'By pushing with their feet', 'With a motor', 'By pushing with their feet');
INSERT INTO Test_Reading (test_number, question, option1, option2, option3, option4, answer) VALUES ('1', 'Why did the front wheel grow larger?', 'To carry more riders', 'To go further with each turn', 'To be safer', 'To carry a chain', 'To go further with each turn');
INSERT INTO Test_Reading (test_number, question, option1, option2, option3, option4, answer) VALUES ('1', 'What did the safety bicycle have?', 'A very large front wheel', 'No pedals', 'Three wheels', 'Wheels of the same size', 'Wheels of the same size');
INSERT INTO Test_Reading (test_number, question, option1, option2, option3, option4, answer) VALUES ('2', 'What are reefs built by?', 'Fish', 'Polyps', 'Sand', 'Plants only', 'Polyps');
INSERT INTO Test_Reading (test_number, question, option1, option2, option3, option4, answer) VALUES ('2', 'Why do reefs need clear water?', 'The plants in them need sunlight', 'The polyps cannot swim', 'Fish avoid dark water', 'Limestone melts in cold water', 'The plants in them need sunlight');
INSERT INTO Test_Reading (test_number, question, option1, option2, option3, option4, answer) VALUES ('2', 'The word remains in the passage is closest in meaning to', 'breaks', 'moves', 'stays', 'grows', 'stays');

INSERT INTO Test_Other_Lesson (lesson_number, score, cat_id, total_ques) VALUES (1, 0, 1, 2);
INSERT INTO Test_Other_Lesson (lesson_number, score, cat_id, total_ques) VALUES (2, 0, 1, 2);
INSERT INTO Test_Other_Lesson (lesson_number, score, cat_id, total_ques) VALUES (1, 0, 2, 2);
INSERT INTO Test_Other_Lesson (lesson_number, score, cat_id, total_ques) VALUES (2, 0, 2, 2);
INSERT INTO Test_Other_Lesson (lesson_number, score, cat_id, total_ques) VALUES (1, 0, 3, 2);
INSERT INTO Test_Other_Lesson (lesson_number, score, cat_id, total_ques) VALUES (2, 0, 3, 2);
INSERT INTO Test_Other (test_number, cat_id, question, option1, option2, option3, option4, answer) VALUES ('1', '1', 'She has lived in Boston ____ 2010.', 'for', 'since', 'from', 'at', 'since');
INSERT INTO Test_Other (test_number, cat_id, question, option1, option2, option3, option4, answer) VALUES ('1', '1', 'If it rains tomorrow, we ____ at home.', 'stay', 'stayed', 'will stay', 'would stay', 'will stay');
INSERT INTO Test_Other (test_number, cat_id, question, option1, option2, option3, option4, answer) VALUES ('2', '1', 'The book ____ on the table belongs to Anna.', 'lying', 'lies', 'lain', 'is lying', 'lying');
INSERT INTO Test_Other (test_number, cat_id, question, option1, option2, option3, option4, answer) VALUES ('2', '1', 'He is interested ____ learning Spanish.', 'on', 'at', 'for', 'in', 'in');
INSERT INTO Test_Other (test_number, cat_id, question, option1, option2, option3, option4, answer) VALUES ('1', '2', 'Which word is wrong? Each of the students have a new book.', 'Each', 'students', 'have', 'new', 'have');
INSERT INTO Test_Other (test_number, cat_id, question, option1, option2, option3, option4, answer) VALUES ('1', '2', 'Which word is wrong? The children was playing in the large park.', 'children', 'was', 'playing', 'large', 'was');
INSERT INTO Test_Other (test_number, cat_id, question, option1, option2, option3, option4, answer) VALUES ('2', '2', 'Which word is wrong? Water boils on one hundred degrees Celsius.', 'Water', 'boils', 'on', 'degrees', 'on');
INSERT INTO Test_Other (test_number, cat_id, question, option1, option2, option3, option4, answer) VALUES ('2', '2', 'Which word is wrong? He runs more faster than his older brother.', 'runs', 'more', 'than', 'older', 'more');
INSERT INTO Test_Other (test_number, cat_id, question, option1, option2, option3, option4, answer) VALUES ('1', '3', 'A synonym of rapid is', 'slow', 'quick', 'heavy', 'quiet', 'quick');
INSERT INTO Test_Other (test_number, cat_id, question, option1, option2, option3, option4, answer) VALUES ('1', '3', 'A synonym of huge is', 'tiny', 'enormous', 'thin', 'empty', 'enormous');
INSERT INTO Test_Other (test_number, cat_id, question, option1, option2, option3, option4, answer) VALUES ('2', '3', 'A synonym of begin is', 'start', 'end', 'stop', 'wait', 'start');
INSERT INTO Test_Other (test_number, cat_id, question, option1, option2, option3, option4, answer) VALUES ('2', '3', 'A synonym of difficult is', 'easy', 'hard', 'soft', 'short', 'hard');
