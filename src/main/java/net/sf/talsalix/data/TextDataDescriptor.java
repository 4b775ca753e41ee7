package net.sf.talsalix.data;

/** A class for describing text, e.g. paragraphs, multiple lines.*/
public class TextDataDescriptor extends StringDataDescriptor{
    /**
     * Differs from StringDataDescriptor only by type, so UI code can pick a multi-line editor;
     * validation is the same.
     */
    public TextDataDescriptor(String name,
                            String description,
                            String propertyName,
                            boolean required){
        super(name, description, propertyName, required);
     }
}
