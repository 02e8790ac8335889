// Stand-in for the engine's Json: copies the settings onto com.badlogic.gdx.utils.Json for each call.
package c.b.a.r;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonWriter;

import java.util.Map;

public class m {
    public String b_4 = "class";
    public boolean c_4 = true;
    public p.b_2 d = p.b_2.minimal;
    public boolean e;
    public final x<String, Class> h = new x<>();
    public final x<Class, String> i = new x<>();

    public <T> T f(Class<T> type, String json) {
        return configured().fromJson(type, json);
    }

    public String o(Object object, Class knownType) {
        return configured().toJson(object, knownType);
    }

    private Json configured() {
        Json json = new Json();
        json.setTypeName(b_4);
        json.setUsePrototypes(c_4);
        json.setOutputType(JsonWriter.OutputType.valueOf(d.name()));
        json.setIgnoreUnknownFields(e);
        for (Map.Entry<String, Class> tag : h.map.entrySet()) {
            json.addClassTag(tag.getKey(), tag.getValue());
        }
        for (Map.Entry<Class, String> tag : i.map.entrySet()) {
            json.addClassTag(tag.getValue(), tag.getKey());
        }
        return json;
    }
}
