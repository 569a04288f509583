/*
 * Checked exception raised when two functions cannot be compared; getInfo returns its text, with a
 * default when none is given.
 */
package daltevex.funcs2;

public class Uncomparable extends Exception
{
    private String m_strInfo;
    
    public Uncomparable()
    {
        m_strInfo = "Functions couldn't be compared!";
    }
    public Uncomparable(String info)
    {
        super(info);
        m_strInfo = info;
    }
    public String getInfo()
    {
        return m_strInfo;
    }
}
