package minh095.vocabulary.toeflpractice.model.pojo;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;

/**
 * Shared columns of the grammar lesson tables (GrammarDocTenses, GrammarDocRules, GrammarDocUse,
 * GrammarExp): a title, HTML content and the liked bookmark (1 = kept among the favourites).
 */
public abstract class Grammar extends Model {

    @Column(name = "title")
    protected String title;

    @Column(name = "content")
    protected String content;

    @Column(name = "liked")
    protected int liked;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getLiked() {
        return liked;
    }

    public void setLiked(int liked) {
        this.liked = liked;
    }
}
