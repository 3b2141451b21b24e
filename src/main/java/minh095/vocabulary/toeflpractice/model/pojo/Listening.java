package minh095.vocabulary.toeflpractice.model.pojo;

import com.activeandroid.annotation.Table;

/**
 * A topic of the "General" listening category; same columns as ListeningNew.
 */
@Table(name = "Listening")
public class Listening extends ListeningNew {
}
