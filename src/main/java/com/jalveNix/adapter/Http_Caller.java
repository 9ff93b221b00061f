/*
 * Builds a SOAP 1.1 request as a string, posts it over HttpURLConnection and returns the whole
 * response body decoded as UTF-8. The envelope is finished before any connection opens. The
 * request body is then written and closed, and only after that is the response read, the order a
 * POST over HttpURLConnection needs. No state is kept between calls.
 */
package com.jalveNix.adapter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class Http_Caller {

	/**
	 * Posts a SOAP 1.1 envelope that calls methodName in nameSpace, with each param as an element,
	 * and gives back the response text; null when the call fails.
	 */
	public static String doCallWebService(String soapAction, String methodName,
			String nameSpace, String url, Map<String, String> params) {
		StringBuilder envelope = new StringBuilder();
		envelope.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>")
				.append("<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>")
				.append("<").append(methodName).append(" xmlns=\"").append(nameSpace).append("\">");
		for (Map.Entry<String, String> param : params.entrySet()) {
			// The & replacement runs first, so the &lt; it adds next is not escaped a second time;
			// a value a<b is sent as a&lt;b.
			envelope.append("<").append(param.getKey()).append(">")
					.append(param.getValue().replace("&", "&amp;").replace("<", "&lt;"))
					.append("</").append(param.getKey()).append(">");
		}
		envelope.append("</").append(methodName).append("></soap:Body></soap:Envelope>");
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
			connection.setRequestProperty("SOAPAction", soapAction);
			OutputStream out = connection.getOutputStream();
			out.write(envelope.toString().getBytes("UTF-8"));
			out.close();
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream response = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int count;
			while ((count = in.read(buffer)) > 0)
				response.write(buffer, 0, count);
			in.close();
			return response.toString("UTF-8");
		} catch (IOException e) {
			// Any IOException ends here as null, a malformed url or an HTTP error status among
			// them.
			return null;
		}
	}
}
