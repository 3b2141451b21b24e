/*
 * Callback interface: implementers receive the position of the lesson to show.
 */
package minh095.vocabulary.toeflpractice.adapter;

public interface LessonRecyclerClick {
    void showLesson(int position);
}
