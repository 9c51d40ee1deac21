/*
 * Defines the balance operations an economy backend provides, keyed by player UUID: account
 * creation, lookup, adding, setting and removing money, and deleting accounts.
 */
package zennonor.unioncore;

import java.util.UUID;

public interface Economy {
    
    public void create(UUID uuid, double value);
    
    public boolean contains(UUID uuid);
    
    public double getMoney(UUID uuid);
    
    public void addMoney(UUID uuid, double money);
    
    public void setMoney(UUID uuid, double money);
    
    public void removeMoney(UUID uuid, double money);
    
    public void remove(UUID uuid);

}
