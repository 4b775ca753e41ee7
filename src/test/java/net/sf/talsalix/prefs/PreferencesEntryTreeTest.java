/*
 * Checks PreferencesEntryTree: nodes are created from relative slash paths, the missing parent 'a'
 * is made along the way, and getAllNodes keys every node by its absolute path, the root by the
 * empty string. Removing a node removes its subtree, while removing the root is ignored.
 */
package net.sf.talsalix.prefs;

import static org.junit.Assert.*;

import java.util.Arrays;

import org.junit.Test;

public class PreferencesEntryTreeTest {
    PreferencesEntryTree tree = new PreferencesEntryTree("root");

    /**
     * Passes only if createNode throws UnsupportedOperationException.
     */
    static void refused(PreferencesEntryTree tree, String path) {
        try {
            tree.createNode(path);
            fail(path);
        } catch (UnsupportedOperationException e) {
        }
    }

    @Test
    public void buildsATreeOfNodesWithEntries() {
        PreferencesEntryTree.Node b = tree.createNode("a/b");
        tree.createNode("a/c");
        assertSame(b, tree.getNode("a/b"));
        assertEquals(Arrays.asList("", "/a", "/a/b", "/a/c"), Arrays.asList(tree.getAllNodes().keySet().toArray()));

        EntryDescriptor name = new EntryDescriptor("name", "Your name", "Name", "anon");
        FileEntryDescriptor dir = new FileEntryDescriptor("dir", "Work folder", "Folder", "/tmp", EntryDescriptor.SYSTEM, true);
        b.addEntries(new EntryDescriptor[] {name, dir});
        assertSame(name, b.getEntry("name"));
        // A plain EntryDescriptor has the USER type.
        assertEquals(EntryDescriptor.USER, b.getEntry("name").getType());
        assertEquals(EntryDescriptor.SYSTEM, b.getEntry("dir").getType());
        assertEquals(EntryDescriptor.USER,
                new FileEntryDescriptor("f", "File", "F", "", EntryDescriptor.USER, false).getType());
        // Removal goes by the very descriptor objects given, not by key: an equal-looking new
        // 'name' descriptor leaves the original in place.
        b.removeEntries(new EntryDescriptor[] {new EntryDescriptor("name", "Your name", "Name", "anon"), dir});
        assertSame(name, b.getEntry("name"));
        assertNull(b.getEntry("dir"));
        assertEquals(1, b.getEntries().length);

        tree.removeNode(tree.getNode("a"));
        assertNull(tree.getNode("a/b"));
        assertEquals(Arrays.asList(""), Arrays.asList(tree.getAllNodes().keySet().toArray()));
    }

    @Test
    public void createNodeRefusesExistingAbsoluteAndEmptyPaths() {
        tree.createNode("a");
        refused(tree, "a");
        refused(tree, "/b");
        // The empty path is refused, and getNode('') gives null; the root is reached through
        // getRootNode or getAllNodes.
        refused(tree, "");
        assertNull(tree.getNode(""));
        tree.removeNode(tree.getRootNode());
        assertSame(tree.getRootNode(), tree.getAllNodes().get(""));
        try {
            // A node name may not contain a slash.
            new PreferencesEntryTree.Node("a/b");
            fail();
        } catch (IllegalArgumentException e) {
        }
    }
}
