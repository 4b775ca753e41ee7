/*
 * Exercises DefaultPlugInManager: registering plug-in types, adding and removing classes by hand,
 * finding them through the path, jar, class-path, name-file and multi loaders, and writing the
 * lists as text or XML. Each test starts from a manager with a 'tools' type for Tool and a
 * listener that records every change notice in events, so a test can count the notices a call
 * sequence sends. Hammer and Saw are valid candidates, while the interface, the abstract class and
 * Chisel, which lacks a no-argument constructor, must be passed over.
 */
package net.sf.talsalix.plugin;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;

import javax.tools.ToolProvider;

import net.sf.talsalix.utils.JarClassLoader;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PlugInTest {
    public interface Tool extends PlugIn {
    }

    /**
     * Offers its descriptions as static methods, the form PlugInUtils reads from the class itself;
     * the ampersand and markup check escaping in the XML list.
     */
    public static class Hammer implements Tool {
        public static String getBriefDescription() {
            return "Hammer & tongs";
        }

        public static String getLongDescription() {
            return "<b>Hits</b>";
        }
    }

    /**
     * Its description is an instance method, so it is used only when an object is given; for the
     * class alone, the class name stands in.
     */
    public static class Saw implements Tool {
        public String getBriefDescription() {
            return "Saw";
        }
    }

    public static abstract class AbstractTool implements Tool {
    }

    /**
     * Has no public no-argument constructor, so it is not a valid plug-in.
     */
    public static class Chisel implements Tool {
        public Chisel(int width) {
        }
    }

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    DefaultPlugInManager manager = new DefaultPlugInManager();
    List<String> events = new ArrayList<String>();

    /**
     * The listener is added before 'tools' is registered, so that registration already records the
     * first 'types' notice.
     */
    @Before
    public void registerTools() {
        manager.addListener(new PlugInManagerListener() {
            public void plugInsChanged(PlugInManager source) {
                events.add("plug-ins");
            }

            public void plugInTypesChanged(PlugInManager source) {
                events.add("types");
            }
        });
        manager.registerPlugInType("tools", Tool.class, "Tools");
    }

    /**
     * Folder or jar the class was loaded from, taken from its code source; loaders search it.
     */
    static File home(Class<?> c) throws Exception {
        return new File(c.getProtectionDomain().getCodeSource().getLocation().toURI());
    }

    static PathPlugInLoader testClasses() throws Exception {
        return new PathPlugInLoader(new File[] {home(PlugInTest.class)}, null);
    }

    static List<Class<?>> tools() {
        return Arrays.<Class<?>>asList(Hammer.class, Saw.class);
    }

    /**
     * Copies the list into an ArrayList so that equality with Arrays.asList compares elements in
     * order.
     */
    List<Class<?>> listed(String typeId) throws PlugInException {
        return new ArrayList<Class<?>>(manager.getPlugInList(typeId));
    }

    String stored(PlugInFileWriter writer) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        manager.storePlugIns(writer, out);
        return out.toString();
    }

    @Test
    public void managesPlugInTypesAndLists() throws Exception {
        // Registering 'tools' again in a batch keeps its first description, 'Tools', not 'Other'.
        manager.registerPlugInTypes(new String[] {"tools", "parts"}, new Class<?>[] {Object.class, Object.class},
                new String[] {"Other", "Parts"});
        assertEquals("Tools", manager.getPlugInDescription("tools"));
        assertEquals(Arrays.asList("parts", "tools"), sorted(manager.getIdentifiers()));
        manager.addPlugIn("tools", Saw.class);
        manager.addPlugIn("tools", Hammer.class);
        // Adding Hammer twice lists it once.
        manager.addPlugIn("tools", Hammer.class);
        assertEquals(tools(), listed("tools"));
        manager.removePlugIn("tools", Saw.class);
        assertEquals(Arrays.asList(Hammer.class), listed("tools"));

        manager.unRegisterPlugInType("parts");
        assertEquals(Arrays.asList("tools"), Arrays.asList(manager.getIdentifiers()));
        // One 'types' notice each for the setup, the batch and the unregistering, and one
        // 'plug-ins' notice for each add or remove call, including the duplicate add.
        assertEquals(Arrays.asList("types", "types", "plug-ins", "plug-ins", "plug-ins", "plug-ins", "types"), events);
        try {
            manager.getPlugInList("parts");
            fail();
        } catch (PlugInException e) {
            assertEquals("Plug-in type not registered with manager: parts", e.getMessage());
        }
        // Describing, adding to or removing from an unregistered type all throw PlugInException.
        for (String call : new String[] {"description", "add", "remove"}) {
            try {
                if (call.equals("description")) manager.getPlugInDescription("parts");
                else if (call.equals("add")) manager.addPlugIn("parts", Hammer.class);
                else manager.removePlugIn("parts", Hammer.class);
                fail(call);
            } catch (PlugInException e) {
            }
        }
    }

    /**
     * Sorts in place, so the order of getIdentifiers is not relied on.
     */
    static List<String> sorted(String[] a) {
        Arrays.sort(a);
        return Arrays.asList(a);
    }

    @Test
    public void discoversConcreteClassesWithPublicNoArgumentConstructor() throws Exception {
        // Loading with false keeps Object, added by hand, and appends the found classes; loading
        // with true replaces the list, dropping Object, and sends a single 'plug-ins' notice.
        manager.addPlugIn("tools", Object.class);
        List<String> messages = manager.loadPlugIns(testClasses(), false);
        assertTrue(messages.toString(), messages.isEmpty());
        assertEquals(Arrays.asList(Object.class, Hammer.class, Saw.class), listed("tools"));
        events.clear();
        manager.loadPlugIns(testClasses(), true);
        assertEquals(tools(), listed("tools"));
        assertEquals(Arrays.asList("plug-ins"), events);
    }

    @Test
    public void discoversPlugInsInAJarAddedAtRunTime() throws Exception {
        // Compiles a one-class plug-in and puts it in a temporary jar, so the class can be reached
        // only through the JarClassLoader, not the test class path.
        File src = new File(tmp.getRoot(), "jarred/JarTool.java");
        src.getParentFile().mkdirs();
        Files.write(src.toPath(), "package jarred; public class JarTool implements net.sf.talsalix.plugin.PlugIn {}".getBytes());
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null,
                "-cp", home(PlugIn.class).getPath(), src.getPath()));
        // The file name ends in upper-case .JAR, and the loader is still expected to read it as a
        // jar.
        File jar = tmp.newFile("tools.JAR");
        try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar))) {
            out.putNextEntry(new ZipEntry("jarred/JarTool.class"));
            out.write(Files.readAllBytes(new File(src.getParentFile(), "JarTool.class").toPath()));
        }
        JarClassLoader loader = new JarClassLoader(new URL[0], getClass().getClassLoader());
        // addJar returns true for a new jar and false when the same jar is added again.
        assertTrue(loader.addJar(jar));
        assertFalse(loader.addJar(jar));

        manager.registerPlugInType("all", PlugIn.class, "All");
        assertTrue(manager.loadPlugIns(new PathPlugInLoader(new File[] {jar}, loader), true).isEmpty());
        Class<?> found = manager.getPlugInList("all").iterator().next();
        assertEquals("jarred.JarTool", found.getName());
        assertSame(loader, found.getClassLoader());
        // JarTool implements only PlugIn, not Tool, so it lands in 'all' but not in 'tools'.
        assertTrue(manager.getPlugInList("tools").isEmpty());
    }

    @Test
    public void discoversPlugInsOnTheClassPath() throws Exception {
        String classPath = System.getProperty("java.class.path");
        // Narrows java.class.path to the main and test class folders for the load, and restores it
        // in finally so later tests see the real value.
        System.setProperty("java.class.path", home(PlugIn.class).getPath() + File.pathSeparator + home(PlugInTest.class).getPath());
        try {
            manager.loadPlugIns(new ClassPathPlugInLoader(null), true);
        } finally {
            System.setProperty("java.class.path", classPath);
        }
        assertEquals(tools(), listed("tools"));
    }

    @Test
    public void readsBackTheStoredPlugInList() throws Exception {
        manager.loadPlugIns(testClasses(), true);
        File names = tmp.newFile("plugins.txt");
        String list = stored(new PlugInFileWriter.DefaultFileWriter());
        String nl = System.lineSeparator();
        // The text format is a '#' line with the type description, then one class name per line,
        // each ended by the line separator.
        assertEquals("#Tools" + nl + Hammer.class.getName() + nl + Saw.class.getName() + nl, list);
        // Appends a blank line, an abstract class and an unknown name; only the unknown name
        // produces a message.
        Files.write(names.toPath(), (list + nl + AbstractTool.class.getName() + nl + "no.such.Tool" + nl).getBytes());

        manager.registerPlugInType("all", Object.class, "All");
        PlugInLoader fromFile = new NameFilePlugInLoader(names, getClass().getClassLoader());
        List<String> messages = manager.loadPlugIns(new MultiPlugInLoader(new PlugInLoader[] {
                fromFile, new NameFilePlugInLoader(new File(tmp.getRoot(), "none.txt"), null)}, "both"), true);
        assertEquals(2, messages.size());
        assertEquals("Class not found:no.such.Tool", messages.get(0));
        assertTrue(messages.get(1), messages.get(1).contains("none.txt"));
        assertEquals(tools(), listed("tools"));
        // The 'all' type accepts Object, yet still gets only the two valid tools, since the
        // abstract class is skipped.
        assertEquals(tools(), listed("all"));
    }

    @Test
    public void writesAnXMLPlugInList() throws Exception {
        manager.registerPlugInType("kits", Tool.class, "Tools & kits");
        manager.addPlugIn("kits", Hammer.class);
        String xml = stored(new PlugInFileWriter.XMLInfoFileWriter());
        assertTrue(xml, xml.startsWith("<?xml version=\"1.0\"?>"));
        // Type and title text is escaped as &amp;, while the long description goes inside CDATA
        // without escaping.
        assertTrue(xml, xml.contains("<EXTENSION_LIST>\n<EXTENSION>\n<TYPE>Tools &amp; kits</TYPE>\n<TITLE>Hammer &amp; tongs</TITLE>\n<CLASSNAME>"
                + Hammer.class.getName() + "</CLASSNAME>\n<DESCRIPTION><![CDATA[<b>Hits</b>]]></DESCRIPTION>\n"));
        assertTrue(xml, xml.trim().endsWith("</EXTENSION>\n</EXTENSION_LIST>"));
    }

    @Test
    public void describesPlugInClassesAndInstances() {
        assertEquals("Hammer & tongs", PlugInUtils.getBriefDescription(Hammer.class));
        assertEquals("Hammer & tongs", PlugInUtils.getBriefDescription(new Hammer()));
        assertEquals("Saw", PlugInUtils.getBriefDescription(new Saw()));
        // For the class alone, Saw's instance method is not used, so its class name is returned;
        // any other object likewise gets its class name.
        assertEquals(Saw.class.getName(), PlugInUtils.getBriefDescription(Saw.class));
        assertEquals("java.lang.String", PlugInUtils.getBriefDescription("x"));
        assertEquals("<b>Hits</b>", PlugInUtils.getLongDescription(Hammer.class));
        assertEquals("<b>Hits</b>", PlugInUtils.getLongDescription(new Hammer()));
        // Without a long description, an HTML notice naming the class is returned; a class that is
        // not a plug-in gets a different notice.
        assertEquals("<html>No description found for <i>" + Saw.class.getName() + "</i></html>",
                PlugInUtils.getLongDescription(Saw.class));
        assertEquals("<html>No description found for <i>java.lang.Object</i></html>",
                PlugInUtils.getLongDescription(new Object()));
        assertEquals("<html><i>java.lang.String</i> is not a valid plugin class</html>",
                PlugInUtils.getLongDescription(String.class));

        assertTrue(PlugInUtils.isValidPlugInClass(Hammer.class));
        // Null, the interface, the abstract class and a class without a no-argument constructor
        // are all rejected.
        for (Class<?> c : new Class<?>[] {null, Tool.class, AbstractTool.class, Chisel.class}) {
            assertFalse(String.valueOf(c), PlugInUtils.isValidPlugInClass(c));
        }
        assertTrue(PlugInUtils.isValidPlugIn(new Saw()));
        assertFalse(PlugInUtils.isValidPlugIn(new Chisel(1)));
    }
}
