package zennonor.unioncore.gui.component;

import java.util.List;

import zennonor.unioncore.gui.GUI;

/**
 * A grid of elements of type E, lengthX by lengthY, shown in GUIs through its handlers.
 */
public interface Component<E> {
	
	/**
	 * The six-argument form takes an explicit start cell; the four-argument form leaves the start
	 * to the implementation.
	 */
	public ComponentHandler createHandler(GUI gui, int slot, int startX, int startY,int lengthX, int lengthY);
	
	public ComponentHandler createHandler(GUI gui, int slot, int lengthX, int lengthY);
	
	public int getLengthX();
	
	public int getLengthY();
	
	/**
	 * Each handler is one display of this component; set with updateDisplay true or with a handler
	 * refreshes them.
	 */
	public List<ComponentHandler> getHandlers();
	
	/**
	 * Removes a handler from the component
	 */
	public void remove(ComponentHandler handler);
	
	/**
	 * Gets the element at the given x and y coordinates
	 */
	public E get(int x, int y);
	
	/**
	 * Sets the element at the given x and y coordinates<br>
	 * Does not update any displays
	 */
	public void set(int x, int y, E e);
	
	/**
	 * Sets the element at the given x and y coordinates<br>
	 * A display that should be updated by this change can be passed
	 * @param x coordinate
	 * @param y coordinate
	 * @param e new element
	 * @param display witch should be updated
	 */
	public void set(int x, int y, E e, ComponentHandler display);
	
	/**
	 * Sets the element at the given x and y coordinates<br>
	 * If displays should update the updateDispaly variable must set to true
	 * @param x coordinate
	 * @param y coordinate
	 * @param e new element
	 * @param updateDisplay should be true if displays should be updated
	 */
	public void set(int x, int y, E e, boolean updateDisplay);
	
	/**
	 * Adds an element to the component
	 * @param e new element
	 * @return true if the component has more free space
	 */
	public boolean add(E e);
	
	/**
	 * Adds an element to the component<br>
	 * If displays should update the updateDispaly variable must set to true
	 * @param e new element
	 * @param updateDisplay should be true if displays should be updated
	 * @return true if the component has more free space
	 */
	public boolean add(E e, boolean updateDisplay);
	
	/**
	 * Checks if the component contains the given element
	 */
	public boolean contains(E e);
	
	/**
	 * Gets the Class of the element
	 */
	public Class<?> getType();
	
	/**
	 * Clears the component
	 */
	public void clear();

}
