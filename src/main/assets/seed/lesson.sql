-- Rows of the Lesson table (TOEFL practice tests, ModelLesson); run once when the database is made.
INSERT INTO Lesson (lesson_number, score) VALUES (1, 0);
INSERT INTO Lesson (lesson_number, score) VALUES (2, 0);
