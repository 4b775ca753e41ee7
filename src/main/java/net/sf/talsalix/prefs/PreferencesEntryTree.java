/*
 * Holds a tree of named nodes, each with an array of entry descriptors and an ordered list of
 * child nodes, starting from a root built by the constructor. Paths are slash-separated child
 * names resolved from the root, so a node's own name may not contain a slash. createNode builds
 * any missing nodes along a path. removeNode unlinks a node through the parent link that addNode
 * sets, and getAllNodes flattens the tree into a path-sorted map.
 */
package net.sf.talsalix.prefs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * This class represents a tree of preferences entries.
 * The tree with a root preferences node as its root element.
 * A Preferences node can have a number of entries and
 * a number of children.
 */
public class PreferencesEntryTree
{
    Node root;
    
    public static class Node
    {
        String name;
        List<Node> nodes;
        EntryDescriptor[] entries;
        /**
         * Set by addNode and cleared by removeNode; null for the root and for children passed in
         * through the constructor list.
         */
        Node parent = null;
        
        public Node(String name)
        {
            this(new EntryDescriptor[0], name, new ArrayList<Node>());
        }

        public Node(EntryDescriptor[] entries, String name, List<Node> nodes)
        {
            this.entries = entries;
            if(name.indexOf("/") >= 0)
                throw new IllegalArgumentException("Node name must not contain '/'");
            this.name = name;
            // The list is copied, so later changes to the caller's list do not reach this node.
            this.nodes  = new ArrayList<Node>(nodes);
        }

        public EntryDescriptor[] getEntries()
        {
            return entries;
        }

        public String getName()
        {
            return name;
        }

        public List<Node> getNodes()
        {
            return nodes;
        }
        
        public Node getNode(String nodeName)
        {
            // Linear scan over a snapshot; if several children share a name the first wins, and
            // null means no match.
            Node[] nodeArray = nodes.toArray(new Node[nodes.size()]);

            for(int i = 0; i < nodeArray.length; i ++)
                if(nodeArray[i].getName().equals(nodeName))
                    return nodeArray[i];
            
            return null;
        }
        
        public EntryDescriptor getEntry(String entryName)
        {
            // Keys are compared with equals, and the first matching entry is returned.
            for(int i = 0; i < entries.length; i ++)
                if(entries[i].getKey().equals(entryName))
                    return entries[i];
            
            return null;
        }
        
        
        public boolean hasChildren()
        {
            return nodes.size() > 0;
        }
        
        void removeNode(Node node)
        {
            nodes.remove(node);
            node.parent = null;
        }
        
        void addNode(Node node)
        {
            node.parent = this;
            nodes.add(node);
        }
        
        public void addEntries(EntryDescriptor[] descriptors)
        {
            // Builds a new array rather than growing in place, so arrays handed out earlier by
            // getEntries keep their old contents; duplicates are not filtered.
            EntryDescriptor[] newEntries = new EntryDescriptor[entries.length + descriptors.length];
            
            System.arraycopy(entries, 0, newEntries, 0, entries.length);
            System.arraycopy(descriptors, 0, newEntries, entries.length, descriptors.length);
            
            entries = newEntries;
        }
        
        public void removeEntries(EntryDescriptor[] descriptors)
        {
            List<EntryDescriptor> old = new ArrayList<EntryDescriptor>(Arrays.asList(entries));
            List<EntryDescriptor> remove = new ArrayList<EntryDescriptor>(Arrays.asList(descriptors));
            
            // removeAll drops every occurrence; since EntryDescriptor does not override equals,
            // descriptors match only when they are the same objects.
            old.removeAll(remove);
            
            entries = old.toArray(new EntryDescriptor[old.size()]);
        }
        
        @Override
        public String toString()
        {
            return "Node " + name + ", " + nodes.size() + " children, " + entries.length + " entries";
        }
    }
    
    public PreferencesEntryTree(String rootName)
    {
        root = new Node(rootName);
    }
    
    public Node getRootNode()
    {
        return root;
    }
    
    /**
     * @return The node at the given path, or null if there is none
     * 
     * Returns a tree node identified by the node path
     */
    public Node getNode(String nodePath)
    {
        // split drops trailing empty segments, so "a/b/" resolves like "a/b"; "" splits to one
        // empty segment and only finds a child named "", not the root.
        String[] path = nodePath.split("/");
        Node n = root;
        
        for(int i = 0; i < path.length; i ++)
        {
            Node newNode = n.getNode(path[i]);

            if(newNode == null)
                return null;
            
            n = newNode;
        }
        
        return n;
    }
    
    public Node createNode(String nodePath)
    {
        if(nodePath.startsWith("/"))
            throw new UnsupportedOperationException("Absolute node paths are not allowed");
        
        if(nodePath.equals(""))
            throw new UnsupportedOperationException("Creating root node is not allowed");
        
        // Existing paths are rejected, but missing intermediate nodes are created below, so "a/b"
        // on an empty tree adds both a and b.
        if(getNode(nodePath) != null)
            throw new UnsupportedOperationException("Node already exists");

        
        String[] path = nodePath.split("/");
        Node n = root;
        
        for(int i = 0; i < path.length; i ++)
        {
            Node newNode = n.getNode(path[i]);

            if(newNode == null)
            {
                newNode = new Node(path[i]);
                n.addNode(newNode);
            }
            
            n = newNode;
        }
        
        return n;
    }
    
    
    public void removeNode(Node n)
    {
        Node p = n.parent;
        
        // The root and nodes never attached by addNode have no parent, so the call does nothing
        // for them.
        if(p != null)
            p.removeNode(n);
    }
    
    
    /**
     * @return A map of all nodes mapped to their path
     * 
     * Returns a map of all nodes mapped to their path
     */
    public Map<String, Node> getAllNodes()
    {
        return getNodes(root, "");
    }
    
    protected Map<String, Node> getNodes(Node n, String path)
    {
        Map<String, Node> m = new TreeMap<String, Node>();
        
        // Keys below the root start with a slash: a root with child a holding b gives keys "",
        // "/a" and "/a/b", whose leading slash makes getNode look for an empty first segment.
        m.put(path, n);
        
        Iterator<Node> i = n.getNodes().iterator();
        
        while(i.hasNext())
        {
            Node child = i.next();
            m.putAll(getNodes(child, path + "/" + child.getName()));
        }
        
        return m;
    }
    
}
