package fr.melvobex.criticals.utils;

/**
 * A utility to generate consistent entity ids.
 *
 */
public class EIDgen
{
    /**
     * The first id is 2,000,000,000. After 147,483,648 ids the int wraps to Integer.MIN_VALUE.
     */
    private static int lastIssuedEID = 2000000000;

    /**
     * Generate an entity id
     * <p>
     * Each new number is one larger than the previous one
     *
     * @return an entity id
     */
    public static int generateEID()
    {
        return lastIssuedEID++;
    }
}
