package net.talvito.hahueuh.network;

/** Client mirror of the currently selected question id. */
public final class ClientQuestionState {

    private ClientQuestionState() {}

    /**
     * Holds this default until select is called; select stores any string it is given.
     */
    private static volatile String selected = "has_protection";

    public static void select(String questionId) {
        selected = questionId;
    }

    public static String selected() {
        return selected;
    }
}
