/*
 * Reads the ListeningToefl table and passes content and audio through NativeUtils.getContent
 * rather than returning or URL-prefixing them.
 */
package minh095.vocabulary.toeflpractice.model.pojo;

import com.activeandroid.annotation.Table;

import jni.NativeUtils;

@Table(name = "ListeningToefl")
public class ListeningToefl extends ListeningNew {

    @Override
    public String getContent() {
        return NativeUtils.getContent(content);
    }

    @Override
    public String getAudio() {
        return NativeUtils.getContent(audio);
    }

}
