/*
 * Configures log4j when the servlet starts: init resolves the "log4j" init parameter against the
 * web application's real root path and loads that properties file through PropertyConfigurator.
 */
package net.belrevan.common.servlet;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.belrevan.common.util.StringUtil;

import org.apache.log4j.PropertyConfigurator;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Log4j Servlet <BR>
 */
public class Log4j extends HttpServlet {
	private static final Logger __logger = LoggerFactory.getLogger(Log4j.class);

	public void init() throws ServletException {
		String log4jPath = StringUtil.applyRelativePath(getServletContext()
				.getRealPath("/"), getInitParameter("log4j"));
		if (__logger.isDebugEnabled())
			__logger.debug(new StringBuilder("Log4j path : ").append(
					log4jPath).toString());

		// The resolved settings are loaded first, so this success line already goes where they say.
		PropertyConfigurator.configure(log4jPath);
		__logger.info("Load log4j successful!");
	}

	/**
	 * GET requests get an empty response, and destroy does nothing; the servlet does its work only
	 * in init.
	 */
	public void doGet(HttpServletRequest request,
			HttpServletResponse response) throws ServletException,
			IOException {
	}

	public void destroy() {
	}
}
