/*
 * SAX parsing helpers with three sources: an asset path opened through FileUtil, a URL, and a raw
 * InputStream. The path and URL forms open the stream, delegate to the stream form, and close the
 * stream in a finally block even when parsing throws. Null arguments make each method return
 * without doing anything. The stream form builds a fresh parser for each call and leaves closing
 * to the caller.
 */
package com.zenvetix.andengine.util;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * xml解析方法：资产路径、网络路径、文件流
 * 
 */
public class XmlUtil {

	public static void parse(String assetPath, DefaultHandler handler)
			throws IOException, SAXException, ParserConfigurationException {
		if (assetPath != null && handler != null) {
			final InputStream inputStream = FileUtil.open(assetPath);
			try {
				XmlUtil.parse(inputStream, handler);
			} finally {
				if (inputStream != null)
					inputStream.close();
			}
		}
	}

	public static void parseFromUrl(String url, DefaultHandler handler)
			throws IOException, SAXException, ParserConfigurationException {
		if (url != null && handler != null) {
			// A malformed URL string throws MalformedURLException, which is an IOException.
			final URL urlObj = new URL(url);
			final InputStream inputStream = urlObj.openConnection()
					.getInputStream();
			try {
				XmlUtil.parse(inputStream, handler);
			} finally {
				inputStream.close();
			}
		}
	}

	public static void parse(InputStream inputStream, DefaultHandler handler)
			throws SAXException, ParserConfigurationException, IOException {
		if (inputStream != null && handler != null) {
			final SAXParserFactory factory = SAXParserFactory.newInstance();
			final SAXParser saxParser = factory.newSAXParser();
			final XMLReader xmlReader = saxParser.getXMLReader();

			// do not resolve external entities
			try {
				// SAXNotRecognizedException and SAXNotSupportedException extend SAXException, so a
				// parser lacking either feature is caught here and parsing goes on.
				xmlReader.setFeature(
						"http://xml.org/sax/features/external-general-entities",
						false);
				xmlReader.setFeature(
						"http://xml.org/sax/features/external-parameter-entities",
						false);
			} catch (final SAXException e) {
				// parser does not support these features
			}

			xmlReader.setContentHandler(handler);
			// Only the handler's content callbacks are registered with the reader. The stream is
			// wrapped in a buffer before parsing.
			xmlReader
					.parse(new InputSource(new BufferedInputStream(inputStream)));
		}

	}
}
