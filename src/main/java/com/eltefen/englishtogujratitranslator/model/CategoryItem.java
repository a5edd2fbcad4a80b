/*
 * Holds one phrase category name, which is later passed back to look up that category's sentences.
 */
package com.eltefen.englishtogujratitranslator.model;

/**
 * A phrase category shown in the phrases grid.
 */
public class CategoryItem {
    private String name;

    public CategoryItem(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
