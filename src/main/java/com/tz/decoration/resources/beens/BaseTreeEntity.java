/*
 * Holds per-node tree state in private fields with no accessors; a node starts at level 0,
 * unchecked and collapsed.
 */
package com.tz.decoration.resources.beens;

/**
 * Base of a directory tree node: the tree keeps each node's level, check and expand state here
 * (read by field name through DirectoryTreeOption).
 */
public class BaseTreeEntity {
    private int level = 0;
    private boolean checked = false;
    private boolean expanded = false;
}
