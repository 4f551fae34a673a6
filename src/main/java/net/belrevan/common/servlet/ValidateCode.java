/*
 * Serves a four-digit verification code as an 80 by 20 JPEG image and stores the same digits in
 * the session under "vCode", so a later request can compare user input with it. The optional
 * "font" parameter picks the font face, and the default list is used when it reads as an empty
 * string. Each GET or POST draws a new code and replaces the one stored before.
 */
package net.belrevan.common.servlet;

import com.sun.image.codec.jpeg.JPEGCodec;
import com.sun.image.codec.jpeg.JPEGImageEncoder;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.security.SecureRandom;

import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import net.belrevan.common.util.HttpUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * ValidateCode -- 验证码Servlet <BR>
 * 生成简单的验证码，存入session中，传入表单、链接参数为font 指定字体，可选，默认为Verdana, Arial, Sans-Serif <BR>
 */
public class ValidateCode extends HttpServlet
{

	private static final long serialVersionUID = 1L;
	private static final Logger __logger = LoggerFactory.getLogger(ValidateCode.class);

	private static final String DEFAULT_FONT = "Verdana, Arial, Sans-Serif";
	private static final String CONTENT_TYPE = "image/jpeg";
	private static final String VALIDATE_CODE = "vCode";

	public void init() throws ServletException
	{
	}

	public void doPost(HttpServletRequest request,
			HttpServletResponse response) throws ServletException,
			IOException
	{
		doGet(request, response);
	}

	public void doGet(HttpServletRequest request,
			HttpServletResponse response) throws ServletException,
			IOException
	{
		Font font = null;
		String paramFont = HttpUtil.getParameter(request, "font");
		if ("".equals(paramFont))
			font = new Font(DEFAULT_FONT, Font.BOLD, 20);
		else
			font = new Font(paramFont, Font.BOLD, 20);
		// 指定输出类型
		response.setContentType(CONTENT_TYPE);
		if(__logger.isDebugEnabled())__logger.debug("start make validateCode");
		// nextInt(9999) gives 0 to 9998, and values below 1000 get 1000 added so the code always
		// has four digits: 42 becomes 1042 and 999 becomes 1999.
		int ranInt = new SecureRandom().nextInt(9999);
		if (ranInt < 1000)
			ranInt += 1000;
		String strRandom = String.valueOf(ranInt);
		if(__logger.isDebugEnabled())__logger.debug(new StringBuilder("random Code is ").append(strRandom)
				.toString());
		// 将随机码放入会话
		HttpSession session = request.getSession(true);
		// The code is stored before the image is written.
		session.setAttribute(VALIDATE_CODE, strRandom);

		ServletOutputStream out = response.getOutputStream();
		// 生成80*20的图像buffer
		BufferedImage image = new BufferedImage(80, 20,
				BufferedImage.TYPE_INT_BGR);
		// 得到图像buffer的画笔
		Graphics gra = image.getGraphics();
		// 设置画笔的颜色为白色
		gra.setColor(Color.white);
		gra.fillRect(0, 0, 80, 20);
		// 输入颜色代码
		gra.setColor(new Color(Integer.parseInt("0000FF", 16)));
		gra.setFont(font);
		for (int i = 0; i < 4; i++)
		{
			char c = strRandom.charAt(i);
			// Each digit sits 18 pixels right of the last, starting at x=6 (so 6, 24, 42, 60), and
			// y=20 puts the baseline at the image's bottom edge.
			gra.drawString(String.valueOf(c), i * 18 + 6, 20);
		}
		// 指定编码器
		JPEGImageEncoder encoder = JPEGCodec.createJPEGEncoder(out);
		encoder.encode(image);
		out.flush();
		out.close();
	}

	public void destroy()
	{
	}
}
