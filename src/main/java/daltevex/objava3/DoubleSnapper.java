package daltevex.objava3;

import java.math.BigDecimal;

/**
 * Класс для снапинга (прилипания, подгона) значений double.
 */

public class DoubleSnapper
{
	/**
	 * Extra decimal places kept on the input, so a value just off a tick still compares as off it.
	 */
	public static final int D_SCALE = 5;

	private double
		m_min,
		m_max,
		m_refValue;
	private BigDecimal
		m_bdRefValue,
		m_bdStep;
	private double m_step;

	public DoubleSnapper(double min, double max, double step)
	{
		m_min = min;
		m_max = max;
		m_step = step;
		// Through Double.toString the step keeps its shortest decimal form, so 0.1 gives scale 1.
		m_bdStep = new BigDecimal(Double.toString(m_step));
		alignGrid(0);
	}
	/**
	 * Устанавливает точку отсчета тиков. Тики будут кратны шагу и
	 * проходить через refValue.
	 */

	public void alignGrid(double refValue)
	{
		// The reference is rounded to the step's decimals: step 0.25 and reference 0.333 give
		// 0.33.
		m_bdRefValue = new BigDecimal(refValue).setScale (m_bdStep.scale(), BigDecimal.ROUND_HALF_UP);
		m_refValue = m_bdRefValue.doubleValue();
	}
	/**
	 * Возвращает ближайшую правую точку.
	 */

	public BigDecimal snapToRightTick(double value)
	{
		// центрируем начало отсчета
		double cValue =
			m_refValue + Math.round((value - m_refValue) / m_step) * m_step;

		// получаем числа с заданной точностью
		BigDecimal
			bdValue = new BigDecimal(value).setScale(m_bdStep.scale() + D_SCALE, BigDecimal.ROUND_HALF_UP),
			bdCValue = new BigDecimal(cValue).setScale(m_bdStep.scale(), BigDecimal.ROUND_HALF_UP);

		// если значение больше или равно округленному,
		// сдвигаем точку на следующий тик
		if(bdValue.compareTo(bdCValue) >= 0)
		{
			// The result is always strictly to the right: with step 0.5 from 0, both 1.2 and 1.4
			// give 1.5, and 1.5 gives 2.0.
			bdCValue = bdCValue.add(m_bdStep);
		}

		double result = bdCValue.doubleValue();
		if(!isInRange(result))
		{
			// Past the bounds the result is clamped to min or max, which need not lie on a tick.
			result = toRange(result);
			return new BigDecimal(Double.toString(result));
		}
		return bdCValue;
	}
	/**
	 * Возвращает ближайшую левую точку.
	 */

	public BigDecimal snapToLeftTick(double value)
	{
		// центрируем начало отсчета
		double cValue =
			m_refValue + Math.round((value - m_refValue) / m_step) * m_step;

		// получаем числа с заданной точностью
		BigDecimal
			bdValue = new BigDecimal(value).setScale(m_bdStep.scale() + D_SCALE, BigDecimal.ROUND_HALF_UP),
			bdCValue = new BigDecimal(cValue).setScale(m_bdStep.scale(), BigDecimal.ROUND_HALF_UP);

		// если значение меньше или равно округленному,
		// сдвигаем точку на предыдущий тик
		if(bdValue.compareTo(bdCValue) <= 0)
		{
			// Mirror of the right snap: a value exactly on a tick yields the previous one.
			bdCValue = bdCValue.subtract(m_bdStep);
		}

		double result = bdCValue.doubleValue();
		if(!isInRange(result))
		{
			result = toRange(result);
			return new BigDecimal(Double.toString(result));
		}
		return bdCValue;
	}
	public final boolean isInRange(double value)
	{
		return (m_min <= value && m_max >= value);
	}
	public final double toRange(double value)
	{
		if(value < m_min)
			return m_min;
		if(value > m_max)
			return m_max;
		return value;
	}
	public final double getMax()
	{
		return m_max;
	}
	public final double getMin()
	{
		return m_min;
	}
	public final double getStep()
	{
		return m_step;
	}
	public final double getRefValue()
	{
		return m_refValue;
	}
}
