/*
 * ActiveAndroid model for one IVerbsFull row of verb forms: base form, third-person form, past
 * simple, past participle and gerund, plus a definition. Each is a string with a plain getter and
 * setter. BASE_FORM is the only public column name, so outside code can filter or sort on that
 * column alone.
 */
package minh095.vocabulary.toeflpractice.model.pojo;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "IVerbsFull")
public class IVerb extends Model {
    private static final String PERSON_3RD = "person3rd";
    private static final String GERUND = "gerund";
    public static final String BASE_FORM = "baseform";
    private static final String PAST_SIMPLE = "pastsimple";
    private static final String PAST_PART = "pastpart";
    private static final String DEFINITION = "definition";
    @Column(name = PERSON_3RD)
    private String person3rd;
    @Column(name = BASE_FORM)
    private String baseForm;
    @Column(name = PAST_SIMPLE)
    private String pastSimple;
    @Column(name = PAST_PART)
    private String pastPart;
    @Column(name = GERUND)
    private String gerund;
    @Column(name = DEFINITION)
    private String definition;
    public boolean expanded = false;

    public String getBaseForm() {
        return baseForm;
    }

    public void setBaseForm(String baseForm) {
        this.baseForm = baseForm;
    }

    public String getPastSimple() {
        return pastSimple;
    }

    public void setPastSimple(String pastSimple) {
        this.pastSimple = pastSimple;
    }

    public String getPastPart() {
        return pastPart;
    }

    public void setPastPart(String pastPart) {
        this.pastPart = pastPart;
    }

    public String getPerson3rd() {
        return person3rd;
    }

    public void setPerson3rd(String person3rd) {
        this.person3rd = person3rd;
    }

    public String getGerund() {
        return gerund;
    }

    public void setGerund(String gerund) {
        this.gerund = gerund;
    }

    public String getDefinition() {
        return definition;
    }

    public void setDefinition(String definition) {
        this.definition = definition;
    }
}
