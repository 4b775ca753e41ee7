package net.sf.talsalix.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * A MessageLog which collects all messages in a list.
 */
public class MessageListLog extends MessageLog {
	
	/**
	 * Messages are kept in the order they were sent, duplicates included.
	 */
	List<String> list = new ArrayList<String>(); 
	
	public void sendMessage(String str)
	{
		list.add(str);
	}
	
	public List<String> getMessages()
	{
		// This returns the live list, not a copy, so callers see later messages and can change the
		// contents.
		return list;
	}

}
