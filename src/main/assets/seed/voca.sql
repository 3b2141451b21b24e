-- Rows of the TOEFL vocabulary tables (Voca_Lesson, Voca_Vocabulary, Voca_DbNew, Voca_New_Voice):
-- two lessons of four words for "Vocabulary 2", three categories under two roots for each of
-- "Vocabulary 3" (Voca_DbNew) and "Vocabulary 1" (Voca_New_Voice). No VocaPath: words are spoken.
INSERT INTO Voca_Lesson (LessonNameEn, TotalWords) VALUES ('Campus Life', 4);
INSERT INTO Voca_Lesson (LessonNameEn, TotalWords) VALUES ('Nature', 4);
INSERT INTO Voca_Vocabulary (VocaEn, VocaVi, VocaCategory, VocaParts, VocaExample, LessonNumber) VALUES ('lecture', 'a talk given to students', 'noun', 'noun', 'The biology lecture starts at nine.', 1);
INSERT INTO Voca_Vocabulary (VocaEn, VocaVi, VocaCategory, VocaParts, VocaExample, LessonNumber) VALUES ('tuition', 'money paid for teaching', 'noun', 'noun', 'Tuition rises every year.', 1);
INSERT INTO Voca_Vocabulary (VocaEn, VocaVi, VocaCategory, VocaParts, VocaExample, LessonNumber) VALUES ('semester', 'half of a school year', 'noun', 'noun', 'The fall semester ends in December.', 1);
INSERT INTO Voca_Vocabulary (VocaEn, VocaVi, VocaCategory, VocaParts, VocaExample, LessonNumber) VALUES ('campus', 'the grounds of a university', 'noun', 'noun', 'She lives on campus.', 1);
INSERT INTO Voca_Vocabulary (VocaEn, VocaVi, VocaCategory, VocaParts, VocaExample, LessonNumber) VALUES ('erosion', 'slow wearing away of land', 'noun', 'noun', 'Wind causes erosion of the hills.', 2);
INSERT INTO Voca_Vocabulary (VocaEn, VocaVi, VocaCategory, VocaParts, VocaExample, LessonNumber) VALUES ('climate', 'usual weather of a place', 'noun', 'noun', 'The climate here is mild.', 2);
INSERT INTO Voca_Vocabulary (VocaEn, VocaVi, VocaCategory, VocaParts, VocaExample, LessonNumber) VALUES ('habitat', 'natural home of an animal', 'noun', 'noun', 'The forest is a habitat for owls.', 2);
INSERT INTO Voca_Vocabulary (VocaEn, VocaVi, VocaCategory, VocaParts, VocaExample, LessonNumber) VALUES ('drought', 'a long time without rain', 'noun', 'noun', 'The drought killed the crops.', 2);
INSERT INTO Voca_DbNew (VocaEn, VocaVi, VocaCategory, CateRoot, CateSub) VALUES ('cell', 'smallest unit of life', 'noun', 'Science', 'Biology');
INSERT INTO Voca_DbNew (VocaEn, VocaVi, VocaCategory, CateRoot, CateSub) VALUES ('gene', 'unit of heredity', 'noun', 'Science', 'Biology');
INSERT INTO Voca_DbNew (VocaEn, VocaVi, VocaCategory, CateRoot, CateSub) VALUES ('organism', 'a living thing', 'noun', 'Science', 'Biology');
INSERT INTO Voca_DbNew (VocaEn, VocaVi, VocaCategory, CateRoot, CateSub) VALUES ('species', 'group of similar living things', 'noun', 'Science', 'Biology');
INSERT INTO Voca_DbNew (VocaEn, VocaVi, VocaCategory, CateRoot, CateSub) VALUES ('atom', 'smallest part of an element', 'noun', 'Science', 'Chemistry');
INSERT INTO Voca_DbNew (VocaEn, VocaVi, VocaCategory, CateRoot, CateSub) VALUES ('acid', 'a sour chemical', 'noun', 'Science', 'Chemistry');
INSERT INTO Voca_DbNew (VocaEn, VocaVi, VocaCategory, CateRoot, CateSub) VALUES ('molecule', 'group of bonded atoms', 'noun', 'Science', 'Chemistry');
INSERT INTO Voca_DbNew (VocaEn, VocaVi, VocaCategory, CateRoot, CateSub) VALUES ('reaction', 'a chemical change', 'noun', 'Science', 'Chemistry');
INSERT INTO Voca_DbNew (VocaEn, VocaVi, VocaCategory, CateRoot, CateSub) VALUES ('deadline', 'latest time to finish', 'noun', 'Work', 'Office');
INSERT INTO Voca_DbNew (VocaEn, VocaVi, VocaCategory, CateRoot, CateSub) VALUES ('meeting', 'people gathered to talk', 'noun', 'Work', 'Office');
INSERT INTO Voca_DbNew (VocaEn, VocaVi, VocaCategory, CateRoot, CateSub) VALUES ('salary', 'pay for a year of work', 'noun', 'Work', 'Office');
INSERT INTO Voca_DbNew (VocaEn, VocaVi, VocaCategory, CateRoot, CateSub) VALUES ('colleague', 'a person you work with', 'noun', 'Work', 'Office');
INSERT INTO Voca_New_Voice (VocaEn, VocaVi, VocaCategory, CateRoot, CateSub) VALUES ('melody', 'a line of musical notes', 'noun', 'Arts', 'Music');
INSERT INTO Voca_New_Voice (VocaEn, VocaVi, VocaCategory, CateRoot, CateSub) VALUES ('rhythm', 'a pattern of beats', 'noun', 'Arts', 'Music');
INSERT INTO Voca_New_Voice (VocaEn, VocaVi, VocaCategory, CateRoot, CateSub) VALUES ('chorus', 'a group of singers', 'noun', 'Arts', 'Music');
INSERT INTO Voca_New_Voice (VocaEn, VocaVi, VocaCategory, CateRoot, CateSub) VALUES ('tempo', 'speed of a piece of music', 'noun', 'Arts', 'Music');
INSERT INTO Voca_New_Voice (VocaEn, VocaVi, VocaCategory, CateRoot, CateSub) VALUES ('canvas', 'cloth painted on', 'noun', 'Arts', 'Painting');
INSERT INTO Voca_New_Voice (VocaEn, VocaVi, VocaCategory, CateRoot, CateSub) VALUES ('portrait', 'a picture of a person', 'noun', 'Arts', 'Painting');
INSERT INTO Voca_New_Voice (VocaEn, VocaVi, VocaCategory, CateRoot, CateSub) VALUES ('palette', 'board for mixing colours', 'noun', 'Arts', 'Painting');
INSERT INTO Voca_New_Voice (VocaEn, VocaVi, VocaCategory, CateRoot, CateSub) VALUES ('sketch', 'a quick rough drawing', 'noun', 'Arts', 'Painting');
INSERT INTO Voca_New_Voice (VocaEn, VocaVi, VocaCategory, CateRoot, CateSub) VALUES ('passport', 'document for travel abroad', 'noun', 'Travel', 'Airport');
INSERT INTO Voca_New_Voice (VocaEn, VocaVi, VocaCategory, CateRoot, CateSub) VALUES ('luggage', 'bags of a traveller', 'noun', 'Travel', 'Airport');
INSERT INTO Voca_New_Voice (VocaEn, VocaVi, VocaCategory, CateRoot, CateSub) VALUES ('runway', 'strip where planes land', 'noun', 'Travel', 'Airport');
INSERT INTO Voca_New_Voice (VocaEn, VocaVi, VocaCategory, CateRoot, CateSub) VALUES ('boarding', 'getting on a plane', 'noun', 'Travel', 'Airport');
