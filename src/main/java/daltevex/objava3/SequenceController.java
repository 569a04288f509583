package daltevex.objava3;

/**
 * Контроллер последовательности значений.
 */

public interface SequenceController extends Controller
{
	/**
	 * A separate notice for the last value, alongside notifyChange.
	 */
	public void notifyLast();
}
