package callback;

// Answers of the server calls: a key (the status or the call's code) and the text or data.
public interface ApiCallback {

    void onResponse(String key, String response);
}
