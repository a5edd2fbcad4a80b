/*
 * One conversation row fixed at construction, with no setters: its text, its side, and whether it
 * is a translation rather than typed text.
 */
package com.eltefen.englishtogujratitranslator.model;

/**
 * One row of the conversation: a message, or the translation of one, on the left or right side.
 */
public class ChatMessage {
    private String text;
    /**
     * True for the left person's rows.
     */
    private boolean left;
    private boolean translation;

    public ChatMessage(String text, boolean left, boolean translation) {
        this.text = text;
        this.left = left;
        this.translation = translation;
    }

    public String getText() {
        return text;
    }

    public boolean isLeft() {
        return left;
    }

    public boolean isTranslation() {
        return translation;
    }
}
