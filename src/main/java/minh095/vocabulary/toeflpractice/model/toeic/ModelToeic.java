/*
 * Loads TOEIC practice topics from the bundled asset "toeic_learn.txt" into a static map on first
 * use and serves them by part, level and topic index. The asset's top-level JSON keys become map
 * keys and each value is turned into a list of ToeicTopic by Gson. getToeicTest and getTopic both
 * go through getTopicContent, which triggers the one-time load. Scores are kept separately in
 * SharedPreferences as "right/total" strings per part, level and index.
 */
package minh095.vocabulary.toeflpractice.model.toeic;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import minh095.vocabulary.toeflpractice.util.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ModelToeic {
    /**
     * Null until the first getTopicContent call; once set it is never reset, so a failed load
     * leaves an empty map and no later retry.
     */
    private static Map<String, List<ToeicTopic>> allCategories;
    private static final String nodeName = "train_data_";

    /**
     * Walks each top-level key and parses its string value as a JSON array of topics; a
     * JSONException stops the walk but keeps the keys already added. If the asset cannot be
     * loaded, the map stays empty.
     */
    private static void initData(Context context) {
        allCategories = new HashMap<>();
        try {
            JSONObject object = loadJSONFromAsset(context);
            if (object != null) {
                Iterator<String> childKeys = object.keys();
                while (childKeys.hasNext()) {
                    String childKey = childKeys.next();
                    String cateStr = object.getString(childKey);
                    List<ToeicTopic> data = new Gson().fromJson(cateStr, new TypeToken<List<ToeicTopic>>() {
                    }.getType());
                    allCategories.put(childKey, data);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the key with level before part, e.g. part 5 level 2 gives "train_data_2_5"; an
     * unknown key returns null.
     */
    public static List<ToeicTopic> getTopicContent(Context context, int part, int level) {
        if (allCategories == null) {
            initData(context);
        }
        String key = nodeName + level + "_" + part;
        return allCategories.get(key);
    }
    /**
     * Falls back to an empty list only when the topic itself is null, not when the key or index is
     * missing.
     */
    public static List<ToeicTopic.ListMiniPart> getToeicTest(Context context, int part, int level, int index) {
        ToeicTopic t = getTopic(context, part, level, index);
        if (t != null){
            return t.getListMiniPart();
        }

        return new ArrayList<>();
    }
    /**
     * Indexes straight into the list, so the key must exist and index must lie in range, or this
     * throws.
     */
    public static ToeicTopic getTopic(Context context, int part, int level, int index) {
        List<ToeicTopic> data = getTopicContent(context, part, level);
        return data.get(index);
    }

    /**
     * Reads the whole asset, decodes it as UTF-8 and parses it; on an I/O or parse error it
     * returns null, which initData treats as no data.
     */
    private static JSONObject loadJSONFromAsset(Context context) {
        String json;
        try {
            InputStream is = context.getAssets().open("toeic_learn.txt");

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, "UTF-8");
            return new JSONObject(json);
        } catch (IOException ex) {
            ex.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads from the private "TOEIC_SCORES" preferences under
     * "toeic_score_<part>_<level>_<index>", returning "0/0" when nothing was saved.
     */
    public static String getLevelScore(int part, int level, int index) {
        SharedPreferences sharedPreferences = AppUtils.getContext().getSharedPreferences("TOEIC_SCORES", Context.MODE_PRIVATE);
        return sharedPreferences.getString("toeic_score_" + part + "_" + level + "_" + index, "0/0");
    }

    /**
     * Writes "right/total" under the same key getLevelScore reads, e.g. part 1, level 2, index 3
     * with 7 of 10 stores "7/10" at "toeic_score_1_2_3"; apply() saves asynchronously.
     */
    public static void setLevelScore(int part, int level, int index, int right, int total) {
        AppUtils.getContext().getSharedPreferences("TOEIC_SCORES", Context.MODE_PRIVATE).edit().putString("toeic_score_" + part + "_" + level + "_" + index, right + "/" + total).apply();
    }
}
